/*
 * Handles a tap on a row of the filter drop-down list. The tapped position is saved for the tab
 * held in the shared selectedIndex and applied as a filter by the fragment. The tab label then
 * shows the chosen item, or its default text for position 0.
 */
package app.plan.release

import android.view.View
import android.widget.AdapterView
import com.hikvision.infopub.databinding.FragmentPlanListBinding
import kotlin.jvm.internal.Ref

class FilterItemClickListener(
    private val binding: FragmentPlanListBinding,
    private val selectedIndex: Ref.IntRef,
    private val items: List<List<String>>,
    private val listener: PlanListFragment,
    private val viewModel: PlanPageViewModel
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // selectedIndex is the IntRef that FilterStateListener sets when a tab opens, so it names
        // the tab whose list was tapped.
        viewModel.selectedPositions[selectedIndex.element] = position
        PlanListFragment.applySelection(listener, selectedIndex.element, viewModel, position)
        if (position == 0) {
            binding.anchorView.restoreItemText(selectedIndex.element)
        } else {
            binding.anchorView.setItemText(selectedIndex.element, items[selectedIndex.element][position])
        }
        binding.anchorView.clearSelection(false)
    }
}
