package app.terminal.directconnect

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R

class BrightnessClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = d.h.b.e.g()
        // The dialog opens at the current brightness. Unlike the volume dialog, it passes false as
        // the fourth argument.
        val popup: d.h.b.e.b = SeekBarDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kBrightness),
            viewModel.brightness,
            false
        ) { value ->
            viewModel.setBrightness(value)
            viewModel.requestVolume(value)
        }
        val type = if (popup is d.h.b.e.d_2) d.h.b.f.e.Center else d.h.b.f.e.Bottom
        popup.a_4 = info
        popup.q()
    }

}
