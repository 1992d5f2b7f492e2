/*
 * Hides the keyboard, then opens the shared TimePickerSheet titled with kReleaseTime. The sheet
 * starts from handler.timeZone, and the picked value goes to handler.setTimeZone.
 */
package app.schedule.search

import android.view.View
import app.util.hideKeyboard
import app.dialog.TimePickerSheet
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment

internal class ReleaseTimeClickListener(
    private val pickerBuilder: TimePickerSheet,
    private val fragment: ReleaseScheduleFragment,
    private val handler: ReleaseScheduleViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        // A new DateTime is taken on every click, so the lower bound is the moment of the tap.
        val date = org.joda.time.DateTime()
        // The earliest selectable date comes from DateTime(). Setting maxDate to null leaves no
        // upper bound.
        pickerBuilder.timePicker.minDate = date
        pickerBuilder.timePicker.maxDate = null
        pickerBuilder.show(fragment.getString(R.string.kReleaseTime), handler.timeZone) {
            handler.setTimeZone(it)
        }
    }

}
