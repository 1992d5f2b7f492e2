/*
 * Handles ValueCallback events on the schedule list. A selected index swaps the visible views and
 * moves the sheet to state 3. A flag change moves it to state 4, resets the filter when the flag
 * is true and refreshes the pop anchor items.
 */
package app.schedule.search

import android.view.View
import app.dialog.ValueCallback
import app.ui.binding.BottomTabListBinding
import com.hikvision.ralrato.widget.TopBehavior

internal class BottomSheetListener(
    private val binding: BottomTabListBinding,
    private val behavior: TopBehavior,
    private val fragment: ScheduleListFragment,
    private val viewModel: ScheduleListViewModel
) : ValueCallback {

    override fun onIndexSelected(index: Int) {
        fragment.binding.filterView.visibility = if (index == 0) View.VISIBLE else View.GONE
        fragment.binding.includedBinding.root.visibility = if (index == 0) View.GONE else View.VISIBLE
        binding.topBar.elevation = 0F
        behavior.state = 3
    }

    override fun onFlagChanged(flag: Boolean) {
        behavior.state = 4
        if (flag) viewModel.resetFilter()
        // Item 0 is active unless the schedule type maps to play mode index 0; item 1 is active
        // unless the list is empty.
        binding.popAnchor.setItemActive(0, fragment.toPlayModeIndex(viewModel.scheduleType) != 0)
        binding.popAnchor.setItemActive(1, !viewModel.isEmpty)
    }

}
