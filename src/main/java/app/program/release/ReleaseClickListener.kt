/*
 * Click handler for the release screen's time field: after hiding the keyboard, it opens a
 * time-range dialog when the view model's present mode is 0, and otherwise the time picker sheet
 * for the play end time, which cannot be earlier than the moment of the click.
 */
package app.program.release

import android.os.Bundle
import android.view.View
import app.dialog.TimePickerSheet
import app.popup.TimeRangePickerDialog
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment

class ReleaseClickListener constructor(
  private val picker: TimePickerSheet,
  private val fragment: ReleaseFragment,
  private val viewModel: ReleaseViewModel,
  searchViewModel: SearchViewModel
) : View.OnClickListener {
  @Override
  override fun onClick(v: View?) {
    app.util.hideKeyboard(fragment)

    if (viewModel.getPresentMode() == 0) {
      val popupWindow = TimeRangePickerDialog()
      val args = Bundle()
      // The dialog gets the current time-of-day value under date_key and this screen's tag under
      // tag_key.
      args.putParcelable("date_key", viewModel.getTimeOfDay())
      args.putString("tag_key", "ReleaseFragment")
      popupWindow.arguments = args
      popupWindow.show(fragment.childFragmentManager, null)
    } else {
      val timePicker = picker.timePicker
      // The minimum date is a fresh DateTime() value, and no upper bound is set.
      val toDate = org.joda.time.DateTime()
      timePicker.minDate = toDate
      timePicker.maxDate = null
      // The picked time is passed straight to setEndTime.
      picker.show(
        fragment.getString(R.string.kPlayEndTime),
        viewModel.getEndTime(),
        { time: org.joda.time.DateTime -> viewModel.setEndTime(time) })
    }
  }
}
