package app.program.release

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.decor.StickyHeaderDecoration
import app.program.list.ProgramSelectAdapter
import com.hikvision.ralrato.ui.program.list.MultiProgramItemViewModel

class ItemSourceObserver(private val adapter: ProgramSelectAdapter, private val dataHolder: StickyHeaderDecoration) : Observer<PagedList<MultiProgramItemViewModel>> {
    override fun onChanged(it: PagedList<MultiProgramItemViewModel>?) {
        // The decoration receives the same list as the adapter so headers line up with shown
        // items. A null list goes to both as is.
        adapter.submitList(it)
        dataHolder.items = it
    }
}
