package app.inject.services

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

/**
 * Opens the picker seeded with the text colour's palette index. checkedId is the textColorGroup
 * button that is restored when nothing is picked.
 */
class TxtTextColorClickListener(
    private val fragment: TxtProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupInfo = PopupInfo()
        val popup: BasePopupView = ColorPickerDialog(
            this@TxtTextColorClickListener.fragment.requireContext(),
            TxtProgramSettingFragment.getViewModelOf(this@TxtTextColorClickListener.fragment).textColorPaletteIndex
        ) { index, isChecked ->
            if (isChecked) {
                // A checked pick becomes the text colour's palette index.
                TxtProgramSettingFragment.getViewModelOf(this@TxtTextColorClickListener.fragment).textColorPaletteIndex = index
            } else {
                // Otherwise textColorGroup returns to the button in checkedId.
                TxtProgramSettingFragment.bindingOf(this@TxtTextColorClickListener.fragment).radioGroup2.check(checkedId.element)
            }
        }
        popup.popupInfo = popupInfo
        popup.show()
    }
}
