/*
 * Opens a colour picker dialog for the background colour, seeded with the view model's current
 * background palette index. A checked pick stores the new index through setBackgroundColorIndex.
 * Any other result re-checks the radio button id held in checkedId, so backgroundColorGroup
 * returns to its earlier selection.
 */
package app.inject.services

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import app.util.hideKeyboard
import kotlin.jvm.internal.Ref

/**
 * checkedId is a shared Ref.IntRef read only when the picker calls back, so the button restored is
 * the one last stored there, not the one held at construction.
 */
class SimpleTextBackgroundColorClickListener(
    private val fragment: SimpleTextProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        this@SimpleTextBackgroundColorClickListener.fragment.hideKeyboard()
        val popupInfo = PopupInfo()
        val popup: BasePopupView = ColorPickerDialog(
            this@SimpleTextBackgroundColorClickListener.fragment.requireContext(),
            SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextBackgroundColorClickListener.fragment).getBackgroundColorIndex()
        ) { which, isChecked ->
            if (isChecked) {
                SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextBackgroundColorClickListener.fragment).setBackgroundColorIndex(which)
            } else {
                SimpleTextProgramSettingFragment.getBindingOf(this@SimpleTextBackgroundColorClickListener.fragment).backgroundColorGroup.check(this@SimpleTextBackgroundColorClickListener.checkedId.element)
            }
        }
        // popupInfo is assigned before show() is called on the popup.
        popup.popupInfo = popupInfo
        popup.show()
    }
}
