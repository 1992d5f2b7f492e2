/*
 * Opens a time range picker popup preset to the view model's region, and writes the picked range
 * back into region through the popup's callback.
 */
package app.inject.services.playback

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class LayoutPickerClickListener(private val fragment: VideoProgramSettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val playTime = fragment.viewModel.region
        val popupInfo = PopupInfo()
        val popup: BasePopupView = TimeRangePickerView(context, playTime) { fragment.viewModel.region = it }
        // Every click builds a new picker with a fresh default PopupInfo before show(), so no
        // popup state carries over between clicks.
        popup.popupInfo = popupInfo
        popup.show()
    }
}
