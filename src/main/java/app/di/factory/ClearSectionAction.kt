/*
 * Delete handler for a span in the day plan's drag layout. Instead of removing the span at once,
 * it opens a cancel/confirm dialog. The confirm button hands this action, the tapped view and the
 * span to RemoveSpanFromViewCallback, while cancel only closes the dialog.
 */
package app.di.factory

import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import widget.dialog.SimpleDialog

class ClearSectionAction(
    val fragment: DayPlanFragment,
    val viewModel: TimePlanContentViewModel
) : Function2<View, PlayScheduleSpan, Unit> {

    override fun invoke(view: View, playScheduleSpan: PlayScheduleSpan) {
        val message = fragment.getString(R.string.kClearTimePlanTimeSection)
        val black = fragment.getString(R.string.kCancel)
        val red = fragment.getString(R.string.kConfirm)
        val dialog = SimpleDialog(fragment.requireActivity())
        val customView = TextView(fragment.requireActivity())
        val text = ViewUtils.styleText(
            customView,
            R.color.text_color_normal,
            message,
            17,
            16.0f
        )
        ViewUtils.layoutText(customView, 24.0f, text, text, dialog, customView)
        dialog.setLeftText(black)
        dialog.setRightText(red)
        dialog.leftListener = DismissDialogCallback()
        dialog.rightTextColor = R.color.colorPrimary
        // Passing this action lets the callback reach the public fragment and viewModel fields it
        // was built with.
        dialog.rightListener = RemoveSpanFromViewCallback(this, view, playScheduleSpan)
        dialog.show()
    }
}
