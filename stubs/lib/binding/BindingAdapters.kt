// Stand-in for the vendor's internal helper library (lib.binding), which is not on Maven Central:
// the warning log with a throwable, written to android.util.Log.
package lib.binding

object BindingAdapters {

    @JvmStatic
    fun logWarning(tag: String, message: String?, throwable: Throwable?) {
        android.util.Log.w(tag, message.toString(), throwable)
    }
}
