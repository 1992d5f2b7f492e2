/*
 * Button listener that stores the chosen schedule type on the fragment's view model, reloads it,
 * then starts the dialog's exit animations.
 */
package app.injection

import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2
import widget.dialog.SimpleDialog
import widget.dialog.SimpleDialog.OnButtonClickListener

class ScheduleTypeSelectedAction(
    val outer: ScheduleEditFragment2,
    val scheduleType: ScheduleType
) : OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        outer.viewModel.scheduleType = scheduleType
        outer.viewModel.reload()
        // close the dialog with its exit animation
        dialog.cancelRequested = false
        // This action does not call dismissWithAnimation; it clears cancelRequested and starts the
        // button and content animations itself.
        dialog.leftButton.startAnimation(dialog.alphaAnimation)
        dialog.contentView.startAnimation(dialog.outAnimation)
    }
}
