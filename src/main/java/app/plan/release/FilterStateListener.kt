/*
 * Reacts to the filter tab bar. Opening tab 0 or 1 fills the shared list adapter with that tab's
 * strings and records the tab in selectedIndex, while tab 2 shows the left layout instead; in
 * every case the panel expands. Closing the panel collapses it, commits the pending dates only
 * when the flag is true, and then recomputes which tabs are shown as active.
 */
package app.plan.release

import android.view.View
import com.hikvision.infopub.databinding.FragmentPlanListBinding
import com.hikvision.ralrato.widget.TopBehavior
import app.dialog.ValueCallback
import app.state.PopMenuAdapter
import kotlin.jvm.internal.Ref

internal class FilterStateListener(
    private val binding: FragmentPlanListBinding,
    private val adapter: PopMenuAdapter,
    private val items: List<List<String>>,
    private val selectedIndex: Ref.IntRef,
    private val behavior: TopBehavior,
    fragment: PlanListFragment,
    private val viewModel: PlanPageViewModel
) : ValueCallback {
    override fun onIndexSelected(index: Int) {
        if (index != 2) {
            binding.leftLayout.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
            adapter.items = items[index]
            adapter.notifyDataSetChanged()
            selectedIndex.element = index
            // Re-checks the row saved for this tab, so reopening a tab shows its earlier choice.
            binding.listView.setItemChecked(viewModel.selectedPositions[index], true)
        } else {
            binding.leftLayout.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        }
        binding.tabBar.elevation = 0.0F
        // 3 expands the filter panel
        behavior.setState(3)
    }

    override fun onFlagChanged(flag: Boolean) {
        // 4 collapses the filter panel
        behavior.setState(4)
        if (flag) {
            viewModel.applyPendingDates()
        }
        // Tabs 0 and 1 are active only when a non-zero position is saved, since position 0 is the
        // unfiltered first row.
        for (index in 0..1) {
            val position = viewModel.selectedPositions[index]
            binding.anchorView.setItemActive(index, position != 0)
        }
        // One date alone leaves the date tab inactive.
        binding.anchorView.setItemActive(2, viewModel.startDate != null && viewModel.endDate != null)
    }
}
