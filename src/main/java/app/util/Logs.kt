/*
 * Writes error and debug lines to the Android log; each error form passes its throwable along,
 * which may be null.
 */
package app.util

fun logError(tag: String, message: String, e: Throwable?) {
    android.util.Log.e(tag, message, e)
}

object LogUtils {
    @JvmStatic
    fun d(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }

    @JvmStatic
    fun logRequestError(tag: String, message: String, e: Throwable?) {
        android.util.Log.e(tag, message, e)
    }
}
