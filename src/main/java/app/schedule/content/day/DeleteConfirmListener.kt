/*
 * Confirm handler of the span delete dialog. It removes the span's view from the day's drag layout
 * and drops the span from that day's list in the shared view model if the span is there. It then
 * recounts, refreshes the fab buttons and dismisses the dialog.
 */
package app.schedule.content.day

import android.view.View
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import widget.dialog.SimpleDialog

class DeleteConfirmListener(
  private val fragment: ScheduleDayContentFragment,
  private val view: View,
  private val span: PlayScheduleSpan
) : SimpleDialog.OnButtonClickListener {
  override fun onButtonClick(dialog: SimpleDialog) {
    fragment.binding.dragFrameLayout.removeSpanView(view, span)
    if (fragment.viewModel.weekSpans[fragment.dayIndex].contains(span)) {
      fragment.viewModel.weekSpans[fragment.dayIndex].remove(span)
    }
    fragment.viewModel.recountSpans()
    fragment.updateVisibility(fragment.viewModel.weekSpans[fragment.dayIndex])
    dialog.dismissWithAnimation(false)
  }
}
