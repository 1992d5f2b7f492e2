/*
 * Opens a time-range picker seeded with the view model's current play duration; the pick is stored
 * in the fragment's view model, which the save and add handlers later read.
 */
package app.inject.services

import android.view.View
import app.popup.TimeRange2
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.R
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment
import com.hikvision.ralrato.widget.TwoTextItemView

class DurationClickListener(private val fragment: PdfProgramSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val duration = fragment.settingViewModel.duration
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        val popup: com.lxj.xpopup.core.BasePopupView = TimeRangePickerView(
            context,
            duration,
            { choice: TimeRange2 ->
                fragment.settingViewModel.duration = choice
                // The label is read back from the view model after the assignment, so it always
                // shows the stored duration as whole seconds with an s suffix.
                fragment.requireView().findViewById<TwoTextItemView>(R.id.duration)
                    .text = "${fragment.settingViewModel.duration.toSeconds()}s"
            })
        popup.popupInfo = popupInfo
        popup.show()
    }
}
