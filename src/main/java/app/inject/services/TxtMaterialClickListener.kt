/*
 * Opens a time range picker seeded with the view model's playDuration and writes the value the
 * picker returns back to playDuration.
 */
package app.inject.services

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class TxtMaterialClickListener(private val fragment: TxtProgramSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupInfo = PopupInfo()
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        val popup: BasePopupView = TimeRangePickerView(fragment.requireContext(), TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).playDuration) {
                TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).playDuration = it
            }
        // popupInfo is assigned before show() is called.
        popup.popupInfo = popupInfo
        popup.show()
    }
}
