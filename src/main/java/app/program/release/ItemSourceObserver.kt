package app.program.release

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.decor.StickyHeaderDecoration
import app.program.list.ProgramSelectAdapter
import app.program.list.ProgramSelectionViewModel

class ItemSourceObserver(private val adapter: ProgramSelectAdapter, private val dataHolder: StickyHeaderDecoration) : Observer<PagedList<ProgramSelectionViewModel>> {
    override fun onChanged(it: PagedList<ProgramSelectionViewModel>?) {
        // The decoration receives the same list as the adapter so headers line up with shown
        // items. A null list empties both.
        adapter.submitList(it)
        dataHolder.items = it.orEmpty()
    }
}
