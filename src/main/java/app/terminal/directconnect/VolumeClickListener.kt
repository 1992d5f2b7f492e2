package app.terminal.directconnect

import android.view.View
import app.popup.SeekBarDialog
import com.hikvision.focsign.mobile.R

class VolumeClickListener(
    private val fragment: DirectConnectTerminalFragment,
    private val viewModel: DirectConnectTerminalViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val info = d.h.b.e.g()
        // The dialog opens at the current volume, and each chosen value is applied through
        // setVolume.
        val popup: d.h.b.e.b = SeekBarDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kVolume),
            viewModel.volume,
            true
        ) { value ->
            viewModel.setVolume(value)
            viewModel.requestBrightness(value)
        }
        val type = if (popup is d.h.b.e.d_2) d.h.b.f.e.Center else d.h.b.f.e.Bottom
        // a_4 is assigned before q() runs.
        popup.a_4 = info
        popup.q()
    }
}
