/*
 * Carries a lock time and a lock count for a failed login.
 */
package app.common.data

data class LoginErrorInfo(val lockTime: Int, val lockTimes: Int)
