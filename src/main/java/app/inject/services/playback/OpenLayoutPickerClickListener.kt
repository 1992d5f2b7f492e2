/*
 * Opens a time range picker preset to the view model's play time, and writes the picked value back
 * to that same play time.
 */
package app.inject.services.playback

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment

class OpenLayoutPickerClickListener(
        val fragment: PictureProgramSettingFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        val selectedValue = fragment.viewModel.playTime
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        val popup: com.lxj.xpopup.core.BasePopupView = TimeRangePickerView(context, selectedValue) {
            fragment.viewModel.playTime = it
        }
        // A new default PopupInfo is attached before show().
        popup.popupInfo = popupInfo
        popup.show()
    }
}
