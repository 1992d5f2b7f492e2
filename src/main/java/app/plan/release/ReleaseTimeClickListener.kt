/*
 * Opens the shared time picker for the release time, preset to the value already chosen. Unlike
 * the effect-time picker, this one leaves releaseNow as it is.
 */
package app.plan.release

import android.view.View
import app.dialog.TimePickerSheet
import app.main.SearchViewModel
import app.util.hideKeyboard
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment
import org.joda.time.DateTime

/**
 * Picks the time the plan is released, from now on.
 */
class ReleaseTimeClickListener(
    private val sheet: TimePickerSheet,
    private val fragment: EditReleasePlanFragment,
    private val viewModel: EditReleasePlanViewModel,
    private val searchViewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        // Both bounds are set again on every click: now is the earliest choice, and null clears
        // any upper bound an earlier use of the sheet left.
        sheet.timePicker.minDate = DateTime()
        sheet.timePicker.maxDate = null
        sheet.show(fragment.getString(R.string.kReleaseTime), viewModel.releaseTime) {
            viewModel.setReleaseTime(it)
        }
    }
}
