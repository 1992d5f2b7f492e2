/*
 * Opens a time range picker on the START edge, seeded with the fragment's current start and end
 * times. A picked value replaces startTime and is shown formatted in startTimeView. A null result
 * shows the minimum-time tip and keeps the previous start time and label.
 */
package app.schedule.content.day

import android.view.View
import app.popup.PopupLauncher
import app.popup.RangeEdge
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.schedule.content.AddProgramTimeFragment
import com.hjq.toast.ToastUtils

class StartTimeClickListener(val fragment: AddProgramTimeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        PopupLauncher.showTimeRangeDialog(fragment.requireContext(),
            fragment.startTime, fragment.endTime, RangeEdge.START) {
                // A null result means the picked time was rejected
                fragment.startTime = it ?: run {
                    ToastUtils.show(R.string.kProgramMinTimeTips)
                    // The labelled return leaves only this lambda, so startTimeView is not updated
                    // when the picker returns null.
                    return@showTimeRangeDialog
                }
                fragment.binding.startTimeView.text = fragment.formatTime(it)
            }
    }
}
