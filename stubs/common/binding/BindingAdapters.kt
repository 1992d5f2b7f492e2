// Stand-in for the vendor's internal data-binding adapter library (common.binding), which is not
// on Maven Central: the static adapters the binding classes call, and one string helper.
package common.binding

import android.view.View
import android.widget.TextView
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState

object BindingAdapters {

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    /** VISIBLE when true, GONE when false. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The text is disabled while the page loads. The two flags (false unless a layout sets them)
     * hide it while loading or after a failure.
     */
    @JvmStatic
    fun setNetworkState(view: TextView, state: PageNetworkState?, hideWhileLoading: Boolean, hideOnFailure: Boolean) {
        val status = state?.status
        view.isEnabled = status != NetworkStatus.LOADING
        if (hideWhileLoading || hideOnFailure) {
            val hidden = (hideWhileLoading && status == NetworkStatus.LOADING) ||
                (hideOnFailure && status == NetworkStatus.FAILED)
            view.visibility = if (hidden) View.GONE else View.VISIBLE
        }
    }

    /** The view is disabled while loading. */
    @JvmStatic
    fun setNetworkStatus(view: View, status: NetworkStatus?) {
        view.isEnabled = status != NetworkStatus.LOADING
    }

    /**
     * Drops the first count characters: "20240101T083000+0800" with 2 gives "240101T083000+0800",
     * the form the terminal reads.
     */
    @JvmStatic
    fun adjustTimeString(time: String, count: Int): String = time.drop(count)
}
