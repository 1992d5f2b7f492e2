/*
 * Lets the user pick HDMI or DVI output, with the current mode pre-checked.
 */
package app.terminal.directconnect

import android.view.View
import app.popup.PopupLauncher
import app.popup.item.SingleCheckedItem
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.OutputMode

class OutputModeClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener{
    override fun onClick(v: View) {
        val items = listOf(
            SingleCheckedItem(OutputMode.HDMI,"HDMI", viewModel.outputMode == OutputMode.HDMI),
            SingleCheckedItem(OutputMode.DVI,"DVI", viewModel.outputMode == OutputMode.DVI)
        )

        PopupLauncher.showPickerDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kOutputMode),
            items
        ) { mode, _ ->
            viewModel.outputMode = mode
            // The output mode travels in the resolution request, so the current width and height
            // are resent unchanged with the new mode. The mode field is set first, so later
            // pickers see it.
            viewModel.requestResolution(mode, viewModel.width, viewModel.height)
        }
    }

}
