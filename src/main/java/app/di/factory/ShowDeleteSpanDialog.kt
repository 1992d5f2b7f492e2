/*
 * Builds and shows the confirmation dialog for deleting one span from a weekly plan day page. The
 * caller supplies the span's view and data. Cancel only dismisses through ClearAllDismissCallback,
 * while confirm hands both to DeleteSpanConfirm, which reaches the fragment through this object's
 * public fragment property.
 */
package app.di.factory

import android.view.View
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import app.util.ViewUtils
import widget.dialog.SimpleDialog

class ShowDeleteSpanDialog(val fragment: WeeklyPlanItemFragment) :
    (View, PlayScheduleSpan) -> Unit {
    override fun invoke(view: View, span: PlayScheduleSpan) {
        val text: String = fragment.getString(R.string.kClearAllTimeFrameTimePlan)
        val leftText: String = fragment.getString(R.string.kCancel)
        val rightText: String = fragment.getString(R.string.kConfirm)
        val clearSectionDialog = SimpleDialog(fragment.requireActivity())
        val content = TextView(fragment.requireActivity())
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
        clearSectionDialog.leftListener = ClearAllDismissCallback()
        clearSectionDialog.setRightTextColor(R.color.colorPrimary)
        // The view and span captured here are the ones removed on confirm, so each dialog deletes
        // exactly the span it was opened for.
        clearSectionDialog.rightListener = DeleteSpanConfirm(this, view = view, span)
        clearSectionDialog.show()
    }

}
