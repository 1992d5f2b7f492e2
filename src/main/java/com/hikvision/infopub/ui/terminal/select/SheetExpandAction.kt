package com.hikvision.infopub.ui.terminal.select

import app.state.SearchResultItem
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** A row removed from the sheet of checked terminals is unchecked; the last one closes the sheet. */
class SheetExpandAction(private val fragment: TerminalSelectFragment) : (SearchResultItem, Boolean) -> Unit {
    override fun invoke(item: SearchResultItem, last: Boolean) {
        val binding = TerminalSelectFragment.getBindingOf(fragment)
        binding.viewModel?.items?.value?.firstOrNull { it?.terminal?.id == item.terminal.id }?.checked = false
        item.checked = false
        if (last) BottomSheetBehavior.from(binding.container).state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
