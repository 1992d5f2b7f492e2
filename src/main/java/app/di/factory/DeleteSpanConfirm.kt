/*
 * Confirm action of the delete-span dialog. It removes the span's view from the drag layout and
 * drops the span from the current day's list in the view model. It then refreshes state and the
 * FAB visibility for that day, and dismisses the dialog.
 */
package app.di.factory

import android.view.View
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.widget.DragFrameLayout
import widget.dialog.SimpleDialog

class DeleteSpanConfirm(
    private val owner: ShowDeleteSpanDialog,
    private val view: View,
    private val span: PlayScheduleSpan
) :
    SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        owner.fragment.requireView().findViewById<DragFrameLayout>(com.hikvision.ralrato.R.id.dragFrameLayout).removeSpanView(view, span)
        val dayList: MutableList<PlayScheduleSpan> =
            owner.fragment.viewModel.weekSpanLists[owner.fragment.dayIndex]
        // A span that is no longer in the list is skipped, leaving the list unchanged.
        if (dayList.contains(span)) {
            dayList.remove(span)
        }
        owner.fragment.viewModel.refreshState()
        owner.fragment.updateFabVisibility(owner.fragment.viewModel.weekSpanLists[owner.fragment.dayIndex])
        dialog.dismissWithAnimation(false)
    }

}
