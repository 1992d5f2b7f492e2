/*
 * Passes each new page list to both the list adapter and the sticky header decoration, so the
 * headers are built from the same items the adapter shows.
 */
package app.schedule.search

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.decor.StickyHeaderDecoration
import app.injection.schedule.ScheduleCheckableItem
import app.injection.schedule.ScheduleListAdapter

class ItemsObserver<T>(
    private val selector: ScheduleListAdapter,
    private val list: StickyHeaderDecoration
) : Observer<T> {

    override fun onChanged(item: T) {
        // Only the PagedList type is checked at run time, and any other value fails here.
        item as PagedList<ScheduleCheckableItem>
        selector.submitList(item)
        list.items = item
    }
}
