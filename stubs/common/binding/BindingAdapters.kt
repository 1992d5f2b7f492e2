// Stand-in for the vendor's internal data-binding adapter library (common.binding), which is not
// on Maven Central: the static adapters the binding classes call, and one string helper.
package common.binding

import android.graphics.Color
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState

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

    /** The filter replaces the view's filters. */
    @JvmStatic
    fun setInputFilter(view: EditText, filter: InputFilter) {
        view.filters = arrayOf(filter)
    }

    /** The search key (or the enter key) of the keyboard runs the action. */
    @JvmStatic
    fun setOnEditorAction(view: EditText, action: (() -> Any?)?) {
        view.setOnEditorActionListener { _, actionId, _ ->
            if (action != null && (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL)) {
                action()
                true
            } else {
                false
            }
        }
    }

    @JvmStatic
    fun setRefreshColor(view: SwipeRefreshLayout, @ColorInt color: Int) {
        view.setColorSchemeColors(color)
    }

    /** The label of an approval state. */
    @JvmStatic
    @StringRes
    fun approveStateText(state: ApproveState?): Int = when (state) {
        ApproveState.APPROVED -> R.string.kApproveStateApproved
        ApproveState.NOT_PASS -> R.string.kApproveStateNotPass
        else -> R.string.kApproveStateNotApprove
    }

    /** The colour of an approval state's label: green, red, or orange while waiting. */
    @JvmStatic
    @ColorInt
    fun approveStateColor(state: ApproveState?): Int = when (state) {
        ApproveState.APPROVED -> Color.parseColor("#FF2BB673")
        ApproveState.NOT_PASS -> Color.parseColor("#FFE64B3B")
        else -> Color.parseColor("#FFF5A623")
    }
}
