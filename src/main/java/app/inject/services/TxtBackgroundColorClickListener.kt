package app.inject.services

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

/**
 * Opens the picker seeded with the background colour's palette index. checkedId is the backgroundColorGroup
 * button that is restored when nothing is picked.
 */
class TxtBackgroundColorClickListener(
    private val fragment: TxtProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        val popupInfo = PopupInfo()
        val popup: BasePopupView = ColorPickerDialog(
            this@TxtBackgroundColorClickListener.fragment.requireContext(),
            TxtProgramSettingFragment.getViewModelOf(this@TxtBackgroundColorClickListener.fragment).backgroundColorPaletteIndex
        ) { index, isChecked ->
            if (isChecked) {
                // A checked pick becomes the background colour's palette index.
                TxtProgramSettingFragment.getViewModelOf(this@TxtBackgroundColorClickListener.fragment).backgroundColorPaletteIndex = index
            } else {
                // Otherwise backgroundColorGroup returns to the button in checkedId.
                TxtProgramSettingFragment.bindingOf(this@TxtBackgroundColorClickListener.fragment).radioGroup.check(checkedId.element)
            }
        }
        popup.popupInfo = popupInfo
        popup.show()
    }
}
