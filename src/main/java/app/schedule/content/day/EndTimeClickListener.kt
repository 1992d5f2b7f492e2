/*
 * Opens a time range picker on the END edge, seeded with the fragment's current start and end
 * times. A picked value replaces endTime and is shown formatted in endTimeView. A null result
 * instead shows the minimum-time tip and leaves both the field and the label unchanged.
 */
package app.schedule.content.day

import android.view.View
import app.popup.PopupLauncher
import app.popup.RangeEdge
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.schedule.content.AddProgramTimeFragment
import com.hjq.toast.ToastUtils

class EndTimeClickListener(val fragment: AddProgramTimeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupLauncher.showTimeRangeDialog(fragment.requireContext(),
            fragment.startTime, fragment.endTime, RangeEdge.END) {
                // A null result means the picked time was rejected
                fragment.endTime = it ?: run {
                    ToastUtils.show(R.string.kProgramMinTimeTips)
                    // Returning from the lambda label exits only this callback, so the label
                    // update below is skipped on a null result.
                    return@showTimeRangeDialog
                }
                fragment.binding.endTimeView.text = fragment.formatTime(it)
            }
    }
}
