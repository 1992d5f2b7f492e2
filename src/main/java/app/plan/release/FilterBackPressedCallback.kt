package app.plan.release

import androidx.activity.OnBackPressedCallback
import app.ui.binding.SelectAnchorListBinding

/**
 * Back closes the open filter sheet. It is enabled only while the sheet is open (sheetOpen).
 */
class FilterBackPressedCallback(private val binding: SelectAnchorListBinding, enabled: Boolean) :
    OnBackPressedCallback(enabled) {

    var sheetOpen: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }

    override fun handleOnBackPressed() = binding.anchorView.clearSelection(true)
}
