/*
 * Opens a volume seek bar dialog at the view model's current volume. Each value it reports is
 * stored first and then sent through requestVolume.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class VolumeClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A fresh default PopupInfo is attached to the popup before show is called.
        val info = PopupInfo()
        val popup: BasePopupView = SeekBarDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kVolume),
            viewModel.volume,
            true
        ) { value ->
            viewModel.volume = value
            viewModel.requestVolume(value)
        }
        popup.popupInfo = info
        popup.show()
    }
}
