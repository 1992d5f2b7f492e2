package app.ui.program.detail

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.ralrato.ui.program.programdetail.ProgramDetailFragment
import d.h.b.e.b
import d.h.b.e.d_2
import d.h.b.e.g
import d.h.b.f.e
import kotlin.jvm.internal.Ref

/**
 * Opens the color picker at the current palette index.
 */
class ShowSelectorClickListener(private val fragment: ProgramDetailFragment,
                                private val selectedIndexRef: Ref.IntRef) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        val selectedIndex = viewModelOf(fragment).selectedPaletteIndex
        val popupInfo = g()
        // Confirm stores the chosen palette index. Cancel sets selectedColorId back to the value
        // held in selectedIndexRef.
        val popup: b = ColorPickerDialog(context, selectedIndex) { index, confirm ->
            if (confirm) {
                viewModelOf(fragment).selectedPaletteIndex = index
            } else {
                viewModelOf(fragment).selectedColorId = selectedIndexRef.element
            }
        }
        val popupType = if (popup is d_2) e.Center else e.Bottom
        popup.a_4 = popupInfo
        popup.q()
    }
}
