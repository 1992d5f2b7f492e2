package app.inject.services.playback

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment
import d.h.b.e.b
import d.h.b.e.d_2
import d.h.b.e.g
import d.h.b.f.e

class LayoutPickerClickListener(private val fragment: VideoProgramSettingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val playTime = fragment.viewModelOf.playTime
        val popupInfo = g()
        // The picker starts from the current playTime. Its callback writes the chosen range back
        // to the view model.
        val popup: b = TimeRangePickerView(context, playTime) { fragment.viewModelOf.playTime = it }
        // popup type by kind of popup; not applied
        val popupType = if (popup is d_2) e.Center else e.Bottom
        popup.a_4 = popupInfo
        popup.q()
    }
}
