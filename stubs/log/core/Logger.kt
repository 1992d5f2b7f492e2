// Stand-in for the vendor's internal logging library (log.core), which is not on Maven Central:
// the same names, writing every line to android.util.Log.
package log.core

/**
 * Log calls under the names the code uses; each level goes to the android.util.Log level of the
 * same name (log and logI are info).
 */
open class LogFacade {
    fun d(tag: String, msg: String?) { android.util.Log.d(tag, msg.toString()) }
    fun debug(tag: String, msg: String?) { d(tag, msg) }
    fun i(tag: String, msg: String?) { android.util.Log.i(tag, msg.toString()) }
    fun info(tag: String, msg: String?) { i(tag, msg) }
    fun log(tag: String, msg: String?) { i(tag, msg) }
    fun logI(tag: String, msg: String?) { i(tag, msg) }
    fun v(tag: String, msg: String?) { android.util.Log.v(tag, msg.toString()) }
    fun w(tag: String, msg: String?, tr: Throwable? = null) { android.util.Log.w(tag, msg.toString(), tr) }
    fun warn(tag: String, msg: String?, tr: Throwable? = null) { w(tag, msg, tr) }
    fun e(tag: String, msg: String?, tr: Throwable? = null) { android.util.Log.e(tag, msg.toString(), tr) }
    fun error(tag: String, msg: String?, tr: Throwable? = null) { e(tag, msg, tr) }
}

object Logger : LogFacade()

/** The same calls, also reachable as LogRegistry.Logger / .logger / .LOGGER. */
object LogRegistry : LogFacade() {
    @JvmField
    val Logger: log.core.Logger = log.core.Logger

    @JvmField
    val logger: log.core.Logger = log.core.Logger

    @JvmField
    val LOGGER: log.core.Logger = log.core.Logger
}

object Log : LogFacade()

fun logd(tag: String, msg: String?) = Logger.d(tag, msg)

fun logw(tag: String, msg: String?) = Logger.w(tag, msg)
