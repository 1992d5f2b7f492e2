/*
 * Asks for confirmation before clearing every time section on a weekly plan day page. The click
 * builds a SimpleDialog whose body is a styled TextView. Its cancel button only dismisses, and its
 * confirm button empties both the drag layout and the view model's daySpanList, then refreshes
 * state.
 */
package app.di.factory

import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.DragFrameLayout
import widget.dialog.SimpleDialog

class ClearTimeSectionClickListener(private val fragment: WeeklyPlanItemFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val text: String = fragment.getString(R.string.kClearTimePlanTimeSection)
        val leftText: String = fragment.getString(R.string.kCancel)
        val rightText: String = fragment.getString(R.string.kConfirm)
        val clearSectionDialog = SimpleDialog(fragment.requireActivity())
        val content = TextView(fragment.requireActivity())
        // styleText returns a padding value that the next call reuses for both padding arguments.
        val padding: Int =
            ViewUtils.styleText(content, R.color.text_color_normal, text, 17, 16.0f)
        ViewUtils.layoutText(
            content,
            24.0f,
            padding,
            padding,
            clearSectionDialog,
            content
        )
        clearSectionDialog.setLeftText(leftText)
        clearSectionDialog.setRightText(rightText)
        clearSectionDialog.leftListener = ClearSectionDismissCallback()
        clearSectionDialog.setRightTextColor(R.color.colorPrimary)
        clearSectionDialog.rightListener = object : SimpleDialog.OnButtonClickListener {
            override fun onButtonClick(dialog: SimpleDialog) {
                fragment.requireView().findViewById<DragFrameLayout>(com.hikvision.ralrato.R.id.dragFrameLayout).clearSpans()
                // The drag layout is cleared first and the list second, so the spans on screen and
                // the stored list are both empty before refreshState runs.
                fragment.viewModel.daySpanList.clear()
                fragment.viewModel.refreshState()
                // Instead of calling dismissWithAnimation, the confirm path clears cancelRequested
                // and starts the dialog's own fade and exit animations directly.
                dialog.cancelRequested = false
                dialog.leftButton.startAnimation(dialog.alphaAnimation)
                dialog.contentView.startAnimation(dialog.outAnimation)
            }

        }
        clearSectionDialog.show()
    }

}
