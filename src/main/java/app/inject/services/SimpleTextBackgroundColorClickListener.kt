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
 * Opens the color picker for the background color. checkedId holds the radio button that is
 * re-checked when the picker reports no selection.
 */
class SimpleTextBackgroundColorClickListener(
    private val fragment: SimpleTextProgramSettingFragment,
    private val checkedId: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View) {
        i0.a(this@SimpleTextBackgroundColorClickListener.fragment)
        val popupInfo = g()
        val popup: b = ColorPickerDialog(
            this@SimpleTextBackgroundColorClickListener.fragment.requireContext(),
            SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextBackgroundColorClickListener.fragment).getBackgroundColorIndex()
        ) { which, isChecked ->
            if (isChecked) {
                // A checked pick stores the palette index. The view model raises no change for -1.
                SimpleTextProgramSettingFragment.getViewModelOf(this@SimpleTextBackgroundColorClickListener.fragment).setBackgroundColorIndex(which)
            } else {
                // With no pick, backgroundColorGroup goes back to the button in checkedId, so the
                // radio selection keeps its previous state.
                SimpleTextProgramSettingFragment.getBindingOf(this@SimpleTextBackgroundColorClickListener.fragment).backgroundColorGroup.check(this@SimpleTextBackgroundColorClickListener.checkedId.element)
            }
        }
        // popup type picked from the popup's kind; the value is not applied here
        if (popup is d_2) {
            val popupType = e.Center
        } else {
            val popupType = e.Bottom
        }
        // popupInfo is assigned before q() is called on the popup.
        popup.a_4 = popupInfo
        popup.q()
    }
}
