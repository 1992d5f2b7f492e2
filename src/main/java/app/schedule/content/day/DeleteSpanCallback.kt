/*
 * Handles the confirm button of a delete dialog. It removes the span's view from the fragment's
 * drag layout and drops the span from the view model's original list when present. It then
 * refreshes the view model's count and closes the dialog without animation.
 */
package app.schedule.content.day

import android.view.View
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.infopub.ui.schedule.content.ScheduleContentFragment
import widget.dialog.SimpleDialog

class DeleteSpanCallback(val fragment: ScheduleContentFragment, val itemView: View, val span: PlayScheduleSpan) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        fragment.binding.dragLayout.removeSpanView(itemView, span)
        if (fragment.viewModel.originalList.contains(span)) {
            fragment.viewModel.originalList.remove(span)
        }
        fragment.viewModel.refreshCount()
        dialog.dismissWithAnimation(false)
    }
}
