package com.hikvision.infopub.ui.terminal.select

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hikvision.infopub.databinding.FragmentTerminalSelectBinding
import kotlin.jvm.internal.Ref

/** Dims the screen while the sheet of checked terminals is open; open marks that a touch on the dim closes it. */
class SheetStateCallback(
    private val binding: FragmentTerminalSelectBinding,
    private val open: Ref.BooleanRef
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        open.element = newState == BottomSheetBehavior.STATE_EXPANDED
        binding.dividerView.visibility =
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_COLLAPSED) View.GONE else View.VISIBLE
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
