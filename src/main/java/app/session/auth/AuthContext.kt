package app.session.auth

/**
 * Has no members. SessionAuthInterceptor casts it to HcpClient, so other implementations fail
 * there.
 */
interface AuthContext
