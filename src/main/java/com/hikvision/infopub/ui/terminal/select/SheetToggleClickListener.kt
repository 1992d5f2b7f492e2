/*
 * Toggles the sheet of checked terminals from the count text; an open sheet collapses, and a
 * closed one opens only when something is checked.
 */
package com.hikvision.infopub.ui.terminal.select

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.infopub.databinding.FragmentTerminalSelectBinding

/** The count text opens the sheet of checked terminals (filled afresh), or closes it. */
class SheetToggleClickListener(
    private val binding: FragmentTerminalSelectBinding,
    private val behavior: BottomSheetBehavior<*>,
    private val fragment: TerminalSelectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (binding.viewModel?.hasCheckedItems() == true) {
            // Refilled before expanding, so the sheet opens on the current rows.
            fragment.updateSelectedList()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
