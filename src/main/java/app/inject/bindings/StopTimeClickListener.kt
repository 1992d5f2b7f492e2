/*
 * Opens the time picker sheet for the stop time, allowing now or later with no upper bound and
 * starting at the current endTime. The picked value becomes endTime, and startTime is moved back
 * to match it if it was later.
 */
package app.inject.bindings

import android.view.View
import app.dialog.TimePickerSheet
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import org.joda.time.DateTime

class StopTimeClickListener(
    val fragment: PostMessageFragment,
    val dateTimePicker: TimePickerSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        dateTimePicker.run {
            timePicker.minDate = DateTime()
            timePicker.maxDate = null
        }
        dateTimePicker.show(
            title = fragment.getString(R.string.kStopTime),
            initTime = PostMessageFragment.viewModelOf(fragment).endTime.millis
        ) {
            PostMessageFragment.viewModelOf(fragment).endTime = it
            with(fragment.viewModel) { if (startTime > endTime) startTime = endTime }
        }
    }
}
