package app.terminal.directconnect

import android.view.View
import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment
import app.popup.SelectedListPopup

class ConnectClickListener(
    private val fragment: LocalMultiOperateFragment,
    private val popup: d.h.b.e.b,
    private val dataHolder: SelectedListPopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The device list from the view model is handed to the data holder only on this branch,
        // just before q() is called.
        if (popup.m()) {
            dataHolder.setData(fragment.viewModel.deviceItems)
            popup.q()
        } else {
            popup.c()
        }
    }
}
