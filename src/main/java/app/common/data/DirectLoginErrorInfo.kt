/*
 * Holds the lock time and activation flag reported after a failed direct login.
 */
package app.common.data

data class DirectLoginErrorInfo(val lockTime: Int, val isActivate: Boolean)
