/*
 * Hides the keyboard and opens a colour picker seeded with the view model's text colour palette
 * index. A checked pick is stored with setTextColorIndex. An unchecked result re-checks, in
 * textColorGroup, the radio button id held in checkedId.
 */
package app.inject.services

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import app.util.hideKeyboard
import kotlin.jvm.internal.Ref

class SimpleTextTextColorClickListener(
    private val fragment: SimpleTextProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        this@SimpleTextTextColorClickListener.fragment.hideKeyboard()
        val popupInfo = PopupInfo()
        val popup: BasePopupView = ColorPickerDialog(
            this@SimpleTextTextColorClickListener.fragment.requireContext(),
            SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextTextColorClickListener.fragment).getTextColorIndex()
        ) { which, isChecked ->
            if (isChecked) {
                SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextTextColorClickListener.fragment).setTextColorIndex(which)
            } else {
                // checkedId is read when the callback runs, so the button restored is the last id
                // stored in the shared Ref.
                SimpleTextProgramSettingFragment.getBindingOf(this@SimpleTextTextColorClickListener.fragment).textColorGroup.check(checkedId.element)
            }
        }
        popup.popupInfo = popupInfo
        popup.show()
    }
}
