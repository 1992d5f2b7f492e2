package app.inject.services

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import d.h.b.e.b
import d.h.b.e.d_2
import d.h.b.e.g
import d.h.b.f.e

/**
 * Opens a TimeRangePickerView seeded with the view model's current play duration.
 */
class TxtMaterialClickListener(private val fragment: TxtProgramSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupInfo = g()
        val popup: b = TimeRangePickerView(fragment.requireContext(), TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).getPlayDuration()) {
                // The picked value goes straight to setPlayDuration, with no range check here.
                TxtProgramSettingFragment.getViewModelOf(this@TxtMaterialClickListener.fragment).setPlayDuration(it)
            }
        // popup type picked from the popup's kind; the value is not applied here
        if (popup is d_2) {
            val popupType = e.Center
        } else {
            val popupType = e.Bottom
        }
        // popupInfo is assigned before q() is called.
        popup.a_4 = popupInfo
        popup.q()
    }
}
