/*
 * Opens a seek-bar dialog that shows the view model's current volume and writes the chosen value
 * back to it.
 */
package app.di.factory

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment

class VolumeClickListener(
    private val fragment: AddSwitchTimeFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val volumeText = fragment.getString(R.string.kVolume)
        val volume = fragment.viewModel.volume
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        // The lambda parameter hides the outer volume. The value assigned is the one picked in the
        // dialog, not the starting value.
        val popup: com.lxj.xpopup.core.BasePopupView = SeekBarDialog(context, volumeText, volume, true) { volume ->
            fragment.viewModel.volume = volume
        }
        // Defaults are attached before show(), as in the time-picker listeners.
        popup.popupInfo = popupInfo
        popup.show()
    }

}
