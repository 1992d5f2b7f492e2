package app.inject.services

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.ralrato.ui.program.setting.SimpleTextProgramSettingFragment
import d.h.b.e.b
import d.h.b.e.d_2
import d.h.b.e.g
import d.h.b.f.e
import j1.y.i0
import kotlin.jvm.internal.Ref

/**
 * This works like the background listener but is bound to the text color index and textColorGroup.
 */
class SimpleTextTextColorClickListener(
    private val fragment: SimpleTextProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        i0.a(this@SimpleTextTextColorClickListener.fragment)
        val popupInfo = g()
        val popup: b = ColorPickerDialog(
            this@SimpleTextTextColorClickListener.fragment.requireContext(),
            SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextTextColorClickListener.fragment).getTextColorIndex()
        ) { which, isChecked ->
            if (isChecked) {
                // A checked pick stores the chosen palette index. An index of -1 raises no
                // property change.
                SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextTextColorClickListener.fragment).setTextColorIndex(which)
            } else {
                // An unchecked callback restores the radio button recorded in checkedId.
                SimpleTextProgramSettingFragment.getBindingOf(this@SimpleTextTextColorClickListener.fragment).textColorGroup.check(checkedId.element)
            }
        }
        // popup type picked from the popup's kind; the value is not applied here
        if (popup is d_2) {
            val popupType = e.Center
        } else {
            val popupType = e.Bottom
        }
        popup.a_4 = popupInfo
        popup.q()
    }
}
