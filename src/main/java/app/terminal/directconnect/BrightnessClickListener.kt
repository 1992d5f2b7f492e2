/*
 * Opens a brightness seek bar dialog that starts at the view model's current brightness, passing
 * false where the volume dialog passes true.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

class BrightnessClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = PopupInfo()
        val popup: BasePopupView = SeekBarDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kBrightness),
            viewModel.brightness,
            false
        ) { value ->
            viewModel.brightness = value
            // The field is set before the request is made, so reopening the dialog starts from the
            // last picked value.
            viewModel.requestBrightness(value)
        }
        popup.popupInfo = info
        popup.show()
    }

}
