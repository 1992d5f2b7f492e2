/*
 * Opens a seconds picker seeded with the view model's page duration; the pick is stored in the
 * view model and shown on the page-duration row.
 */
package app.inject.services

import android.view.View
import app.popup.SecondPickerPopup
import com.hikvision.ralrato.R
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment
import com.hikvision.ralrato.widget.TwoTextItemView

class PageDurationClickListener(private val fragment: PdfProgramSettingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        val pageDuration = fragment.settingViewModel.pageDuration
        val popupInfo = com.lxj.xpopup.core.PopupInfo()
        val popup: com.lxj.xpopup.core.BasePopupView = SecondPickerPopup(
            context,
            pageDuration,
        ) { choice: Int ->
                fragment.settingViewModel.pageDuration = choice
                // For example, picking 15 stores 15 and sets the label to 15s, since the text is
                // read from the view model right after the assignment.
                fragment.requireView().findViewById<TwoTextItemView>(R.id.pageDuration)
                    .text = "${fragment.settingViewModel.pageDuration}s"
        }
        popup.popupInfo = popupInfo
        popup.show()
    }

}
