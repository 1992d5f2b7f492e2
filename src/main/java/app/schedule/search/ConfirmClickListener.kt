/*
 * Toggles the selected-items popup: a dismissed popup is refilled from the current selection and
 * shown, and a visible one is dismissed.
 */
package app.schedule.search

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import app.popup.SelectedListPopup
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment

class ConfirmClickListener(
    private val fragment: MultiOperateScheduleFragment,
    private val picker: BasePopupView,
    private val target: SelectedListPopup
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (picker.isDismiss) {
            // Reloaded on each opening so the list matches the selection at that moment.
            target.data = MultiOperateScheduleFragment.accessViewModel(fragment).selection
            picker.show()
        } else {
            picker.dismiss()
        }
    }
}
