package app.inject.services.playback

import android.view.View
import app.popup.TimeRangePickerView
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment

class OpenLayoutPickerClickListener(
        val fragment: PictureProgramSettingFragment
) : View.OnClickListener {
    /**
     * Opens the time range picker on the current region. The range the user picks is written back
     * to viewModel.region.
     */
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        val selectedValue = fragment.viewModel.region
        val popupInfo = d.h.b.e.g()
        val popup: d.h.b.e.b = TimeRangePickerView(context, selectedValue) {
            fragment.viewModel.region = it
        }
        val popupType = if (popup is d.h.b.e.d_2) d.h.b.f.e.Center else d.h.b.f.e.Bottom
        popup.a_4 = popupInfo
        popup.q()
    }
}
