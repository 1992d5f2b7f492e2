/*
 * Confirm action that deletes one span from the day plan page. It removes the span's view from the
 * drag layout and removes the span from daySpanList if it is present. It then refreshes view model
 * state and dismisses the dialog.
 */
package app.di.factory

import android.view.View
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import widget.dialog.SimpleDialog

class RemoveSpanFromViewCallback(
    private val owner: ClearSectionAction, private val view: View,
    private val span: PlayScheduleSpan
) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        owner.fragment.binding.dragLayout.removeSpanView(view, span)
        if (owner.viewModel.daySpanList.contains(span)) {
            owner.viewModel.daySpanList.remove(span)
        }
        owner.viewModel.refreshState()
        dialog.dismissWithAnimation(false)
    }

}
