// Stand-in for the vendor's internal helper library (util.binding), which is not on Maven Central:
// the null check of the hand-kept @Provides factories.
package util.binding

object BindingAdapters {

    /** The value itself; NullPointerException with the message when it is null. */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
