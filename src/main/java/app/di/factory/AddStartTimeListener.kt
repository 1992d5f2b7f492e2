/*
 * Opens a time picker for the start of the switch-time range, with the same setup as the end-time
 * listener except for the START edge. An accepted result replaces the view model's startTime. A
 * null result shows the minimum-time toast and leaves startTime as it was.
 */
package app.di.factory

import android.view.View
import app.popup.RangeEdge
import app.popup.TimeRangePicker
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment
import com.hjq.toast.ToastUtils

class AddStartTimeListener(
    private val fragment: AddSwitchTimeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        // The current end is passed as well, so the picker can limit the start against it.
        val currentRange = fragment.viewModel.startTime
        val maxRange = fragment.viewModel.endTime
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        val popup: com.lxj.xpopup.core.BasePopupView = TimeRangePicker(
            context, currentRange, maxRange, RangeEdge.START, 10
        ) { newRange ->
            if (newRange == null)
                // A rejected range produces only this toast, and no view model field changes.
                fragment.apply {
                    ToastUtils.show(R.string.kTimePlanMinTimeTips)
                }
            else fragment.viewModel.startTime = newRange
        }
        popup.popupInfo = popupInfo
        popup.show()
    }
}
