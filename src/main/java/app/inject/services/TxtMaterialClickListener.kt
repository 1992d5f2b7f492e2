package app.inject.services

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupType

/**
 * Opens a TimeRangePickerView seeded with the view model's current play duration.
 */
class TxtMaterialClickListener(private val fragment: TxtProgramSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupInfo = PopupInfo()
        val popup: BasePopupView = TimeRangePickerView(fragment.requireContext(), TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).playDuration) {
                // The picked value goes straight to setPlayDuration, with no range check here.
                TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).playDuration = it
            }
        // popup type picked from the popup's kind; the value is not applied here
        if (popup is CenterPopupView) {
            val popupType = PopupType.Center
        } else {
            val popupType = PopupType.Bottom
        }
        // popupInfo is assigned before show() is called.
        popup.popupInfo = popupInfo
        popup.show()
    }
}
