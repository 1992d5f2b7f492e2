/*
 * Opens the time picker sheet for the start time, allowing now or later with no upper bound and
 * starting at the current startTime. The picked value becomes startTime, and endTime is moved
 * forward to match it if it was earlier.
 */
package app.inject.bindings

import android.view.View
import app.dialog.TimePickerSheet
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.postmessage.PostMessageFragment
import org.joda.time.DateTime

class StartTimeClickListener(
    val fragment: PostMessageFragment,
    val dateTimePicker: TimePickerSheet
) : View.OnClickListener {
    override fun onClick(view: View) {
        dateTimePicker.run {
            timePicker.minDate = DateTime()
            timePicker.maxDate = null
        }
        dateTimePicker.show(
            title = fragment.getString(R.string.kStartTime),
            initTime = PostMessageFragment.viewModelOf(fragment).startTime.millis
        ) {
            PostMessageFragment.viewModelOf(fragment).startTime = it
            with(fragment.viewModel) { if (endTime < startTime) endTime = startTime }
        }
    }
}
