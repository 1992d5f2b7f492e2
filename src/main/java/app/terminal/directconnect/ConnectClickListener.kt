/*
 * Shows or hides a list popup of the selected items, depending on whether it is dismissed.
 */
package app.terminal.directconnect

import android.view.View
import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment
import app.popup.SelectedListPopup

class ConnectClickListener(
    private val fragment: LocalMultiOperateFragment,
    private val popup: com.lxj.xpopup.core.BasePopupView,
    private val dataHolder: SelectedListPopup
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The data is reloaded from selectedItems just before each show, so the popup lists the
        // current selection.
        if (popup.isDismiss()) {
            dataHolder.data = fragment.viewModel.selectedItems
            popup.show()
        } else {
            popup.dismiss()
        }
    }
}
