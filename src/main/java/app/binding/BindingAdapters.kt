package app.binding

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.focsign.mobile.R
import common.ext.dp2px
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.util.hideKeyboard as hideFragmentKeyboard
import app.util.infoDialog

object BindingAdapters {

    /** The search state the program list listens to (see app.util.obtainSearchViewModel). */
    @JvmStatic
    fun rxBus(fragment: Fragment) = app.util.obtainSearchViewModel(fragment)

    /** An icon-over-message dialog, not yet shown (see app.util.infoDialog). */
    @JvmStatic
    fun createInfoDialog(fragment: Fragment, @DrawableRes icon: Int, @StringRes message: Int): Dialog =
        fragment.infoDialog(icon, message)

    /** Sets the view's height to the animator's current Int value. */
    @JvmStatic
    fun updateHeight(view: View, animation: ValueAnimator) {
        view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
    }

    /** A list of the one id, for batch requests on a single item. */
    @JvmStatic
    fun toIdList(id: Int): List<Int> = listOf(id)

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        fragment.hideFragmentKeyboard()
    }

    /**
     * The approval dialog: checked approves, unchecked rejects, and the text is the remark. On
     * confirm, callback receives both; cancel only closes the dialog.
     */
    @JvmStatic
    fun showApproveDialog(
        fragment: Fragment,
        title: String,
        approved: Boolean,
        remarks: String?,
        callback: (Boolean, String?) -> Unit
    ) {
        val context = fragment.requireContext()
        val padding = context.dp2px(16f)
        val approve = CheckBox(context).apply {
            setText(R.string.kApprove)
            isChecked = approved
        }
        val remark = EditText(context).apply { setText(remarks) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, 0)
            addView(approve)
            addView(remark)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(content)
            .setNegativeButton(R.string.kCancel, null)
            .setPositiveButton(R.string.kConfirm) { _, _ -> callback(approve.isChecked, remark.text.toString()) }
            .show()
    }
}
