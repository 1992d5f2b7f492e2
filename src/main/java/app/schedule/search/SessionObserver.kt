package app.schedule.search

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.decor.StickyHeaderDecoration
import app.injection.schedule.ScheduleEditAdapter
import app.injection.schedule.ScheduleItemViewModel

/**
 * Hands each page list of search results to the adapter and the same rows to the header
 * decoration, so the date headers follow the rows shown.
 */
class SessionObserver<T>(
    private val adapter: ScheduleEditAdapter,
    private val decoration: StickyHeaderDecoration
) : Observer<T> {

    override fun onChanged(item: T) {
        @Suppress("UNCHECKED_CAST")
        val list = item as PagedList<ScheduleItemViewModel>
        adapter.submitList(list)
        decoration.items = list
    }
}
