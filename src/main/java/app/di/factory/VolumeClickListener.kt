package app.di.factory

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment

class VolumeClickListener(
    private val fragment: AddSwitchTimeFragment
) : View.OnClickListener {
    /**
     * Each click builds a new dialog that starts at the current volume.
     */
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val volumeText = fragment.getString(R.string.kVolume)
        val volume = fragment.viewModel.volume
        val popupInfo = d.h.b.e.g()
        // The lambda's volume shadows the outer value and is the newly chosen one passed to
        // updateVolume.
        val popup: d.h.b.e.b = SeekBarDialog(context, volumeText, volume, true) { volume ->
            fragment.viewModel.updateVolume(volume)
        }
        // the popup type is worked out but not applied to the popup info
        val popupType = if (popup is d.h.b.e.d_2) d.h.b.f.e.Center else d.h.b.f.e.Bottom
        popup.a_4 = popupInfo
        popup.q()
    }

}
