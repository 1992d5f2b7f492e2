/*
 * Toggles the selected-items bottom sheet between collapsed and expanded, and refreshes the
 * sheet's list from the current selection just before it expands.
 */
package app.plan.release

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.state.SelectedTerminalAdapter
import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment

class ReleaseSheetClickListener(
    private val fragment: ReleasePlanMultiFragment,
    private val behavior: BottomSheetBehavior<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel: ReleasePlanMultiViewModel? = fragment.viewModel
        val selected = viewModel?.selectedList ?: return
        // A missing view model or an empty selection leaves the sheet untouched.
        if (selected.isEmpty()) return
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            val adapter = (
                    fragment.binding.selectedItemsView.adapter as SelectedTerminalAdapter
                    )
            adapter.updateItems(selected)
        }
        // Any state other than collapsed, such as dragging or hidden, collapses the sheet.
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.STATE_EXPANDED
        } else BottomSheetBehavior.STATE_COLLAPSED
    }
}
