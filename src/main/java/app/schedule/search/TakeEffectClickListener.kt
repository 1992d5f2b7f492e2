/*
 * Hides the keyboard and resets the shared TimePickerSheet through prepare(null, null). It then
 * shows the sheet titled kTakeEffectTime, starting from handler.startTime, and passes the picked
 * value to handler.setStartTime.
 */
package app.schedule.search

import android.view.View
import app.util.hideKeyboard
import app.dialog.TimePickerSheet
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment

internal class TakeEffectClickListener(
    private val dialogBuilder: TimePickerSheet,
    private val fragment: ReleaseScheduleFragment,
    private val handler: ReleaseScheduleViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        dialogBuilder.prepare(null, null)
        dialogBuilder.show(fragment.getString(R.string.kTakeEffectTime), handler.startTime) {
            handler.setStartTime(it)
        }
    }

}
