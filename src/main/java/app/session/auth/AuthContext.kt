package app.session.auth

/**
 * Gives the session id. SessionAuthInterceptor casts it to HcpClient, so other implementations
 * fail there.
 */
interface AuthContext {
    fun getSessionId(): String
}
