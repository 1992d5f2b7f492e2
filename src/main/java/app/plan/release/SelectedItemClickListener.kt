package app.plan.release

import app.state.SelectedTerminalAdapter
import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment

/**
 * Removing a plan from the sheet of selected plans unchecks it, which takes it out of the
 * selection; the sheet then shows what is left.
 */
class SelectedItemClickListener(
    private val fragment: ReleasePlanMultiFragment
) : (SelectedTerminalAdapter.SelectableItem, Boolean) -> Unit {

    override fun invoke(item: SelectedTerminalAdapter.SelectableItem, checked: Boolean) {
        item.setChecked(checked)
        (fragment.binding.selectedItemsView.adapter as SelectedTerminalAdapter).updateItems(fragment.viewModel.selectedList)
    }
}
