/*
 * Confirms a batch delete of the selected programs with a two-button dialog. Its body is a
 * centered message view built in code. Cancel is on the left and confirm on the right. Only
 * confirm reaches the view model, through submitDelete, which acts on the current selection.
 */
package app.program.release

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.DimensUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment
import widget.dialog.SimpleDialog

/**
 * Asks before deleting the selected programs; cancel only closes the dialog.
 */
class DeleteClickListener(private val fragment: MultiOperateProgramFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        val message = TextView(activity).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
            text = fragment.getString(R.string.kDeleteSelectProgram)
            gravity = Gravity.CENTER
            // Padding is given in dp and converted to pixels, so the spacing looks the same on
            // every screen density: 16 at the sides, 24 above and below.
            val horizontal = DimensUtils.dp2px(context, 16f)
            val vertical = DimensUtils.dp2px(context, 24f)
            setPadding(horizontal, vertical, horizontal, vertical)
        }
        SimpleDialog(activity).apply {
            setCustomView(message)
            setLeftText(fragment.getString(R.string.kCancel))
            setRightText(fragment.getString(R.string.kConfirm))
            setRightTextColor(R.color.colorPrimary)
            leftListener = HideCallback()
            // The view model is fetched when confirm is tapped, not when the dialog is built.
            rightListener = InvokeCallback { MultiOperateProgramFragment.viewModelOf(fragment).submitDelete() }
        }.show()
    }
}
