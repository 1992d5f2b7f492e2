/*
 * Opens a color picker preselected at the current selectedPaletteIndex. Confirming stores the
 * picked index as selectedPaletteIndex. Cancelling sets selectedColorId back to the value held in
 * the IntRef passed in.
 */
package app.ui.program.detail

import android.view.View
import app.popup.ColorPickerDialog
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

class ShowSelectorClickListener(private val fragment: ProgramDetailFragment,
                                private val selectedIndexRef: Ref.IntRef) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()
        // Read once per click, so the picker starts from the palette index current at that moment.
        val selectedIndex = viewModelOf(fragment).selectedPaletteIndex
        val popupInfo = PopupInfo()
        val popup: BasePopupView = ColorPickerDialog(context, selectedIndex) { index, confirm ->
            if (confirm) {
                viewModelOf(fragment).selectedPaletteIndex = index
            } else {
                // Cancel restores from the IntRef rather than from the palette index, so the value
                // it restores is the one last written there.
                viewModelOf(fragment).selectedColorId = selectedIndexRef.element
            }
        }
        popup.popupInfo = popupInfo
        popup.show()
    }
}
