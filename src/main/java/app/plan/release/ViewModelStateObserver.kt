package app.plan.release

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.decor.StickyHeaderDecoration
import app.provider.release.task.ReleasePlanAdapter
import app.provider.release.task.SelectablePlanItem

/**
 * Each loaded page list of selectable plans goes to the list and to its date headers.
 */
class ViewModelStateObserver(
    private val adapter: ReleasePlanAdapter,
    private val decoration: StickyHeaderDecoration
) : Observer<PagedList<SelectablePlanItem>> {

    override fun onChanged(list: PagedList<SelectablePlanItem>) {
        adapter.submitList(list)
        decoration.items = list
    }
}
