/*
 * Asks the user to confirm clearing every time span of one weekday in a weekly plan. On confirm it
 * clears the spans in two places, the drag layout and the view model's list for that day. It then
 * refreshes the view model state and the fab from the now-empty list. Cancel only dismisses the
 * dialog.
 */
package app.di.factory

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.DragFrameLayout
import widget.dialog.SimpleDialog

class ClearDayClickListener(
    private val fragment: WeeklyPlanItemFragment,
    private val spanList: List<String?>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The day label is spanList[dayIndex], so spanList must have an entry for each day index
        // the fragment can hold.
        val message = fragment.getString(
            R.string.kClearSomeDayAllTimeFrameTimePlan,
            spanList[fragment.dayIndex]
        )
        val cancelText = fragment.getString(R.string.kCancel)
        val confirmText = fragment.getString(R.string.kConfirm)

        val dialog = SimpleDialog(fragment.requireActivity())
        val messageText = TextView(fragment.requireActivity())
        // styleText returns the spacing that layoutText then uses for both of its spacing
        // arguments.
        val spacing = ViewUtils.styleText(
            messageText,
            R.color.text_color_normal,
            message,
            Gravity.CENTER,
            16f
        )
        ViewUtils.layoutText(
            messageText,
            24f,
            spacing,
            spacing,
            dialog,
            messageText
        )
        dialog.apply {
            setLeftText(cancelText)
            setRightText(confirmText)
            // Cancel closes the dialog without touching any span.
            leftListener = ClearDialogDismissListener()
            setRightTextColor(R.color.colorPrimary)
            // The drawn spans and the model list are cleared together, so the view and the data
            // stay in step. The fab update then reads the emptied list.
            rightListener = SimpleDialog.OnButtonClickListener { clickedDialog ->
                fragment.requireView()
                    .findViewById<DragFrameLayout>(com.hikvision.ralrato.R.id.dragFrameLayout)
                    .clearSpans()
                fragment.viewModel.weekSpanLists[fragment.dayIndex].clear()
                fragment.viewModel.refreshState()
                fragment.updateFabVisibility(fragment.viewModel.weekSpanLists[fragment.dayIndex])
                clickedDialog.dismissWithAnimation(false)
            }
            show()
        }
    }

    /**
     * Shared cancel handler that only closes the dialog without animation.
     */
    class ClearDialogDismissListener : SimpleDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: SimpleDialog) {
            dialog.dismissWithAnimation(false)
        }
    }
}
