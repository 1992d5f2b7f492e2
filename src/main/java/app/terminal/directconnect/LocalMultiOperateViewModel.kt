/*
 * Drives a paged, multi-select terminal list. Each value set on searchResult runs a repository
 * search with 50 and that search. Its pages are mapped into item view models, which add or remove
 * themselves in selectedItems. Setting checkedIds separately triggers a state fetch, which is
 * delivered once through itemsState.
 */
package app.terminal.directconnect

import androidx.lifecycle.LiveData
import app.base.ObservableViewModel
import app.common.data.Resource
import app.common.data.SearchPagingResult
import app.filter.TrackedList
import app.operate.factory.TerminalRepository
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import app.terminal.directconnect.LocalMultiTerminalItemViewModel
import kotlin.math.min
import androidx.lifecycle.Transformations
import app.util.toOneShot

class LocalMultiOperateViewModel(
    val repository: TerminalRepository
) : ObservableViewModel(){
    val maxCount = 100
    var keyword = ""
    val searchResult = androidx.lifecycle.MutableLiveData<TerminalSearch>()
    val terminals: LiveData<SearchPagingResult<Terminal>> = Transformations.map(searchResult) { search ->
        repository.searchTerminals(50, search)
    }
    val checkedIds = androidx.lifecycle.MutableLiveData<List<Int>>()
    val itemsState: LiveData<log.once.OneShot<Resource<Unit>>> = Transformations.switchMap(checkedIds) {
        repository.fetchTerminalStates(it)
    }.toOneShot()
    val selectedItems = TrackedList<LocalMultiTerminalItemViewModel>(this)
    val items: LiveData<androidx.paging.PagedList<LocalMultiTerminalItemViewModel>> = Transformations.switchMap(terminals) {
        it.mapPages(SelectableItemMapper(this))
    }
    val selectedCount: Int
        get() = selectedItems.size

    val messageEvent = androidx.lifecycle.MutableLiveData<Int>()

    fun search(search: TerminalSearch) {
        searchResult.value = search
        // A new search empties the selection, so selections never carry over from one result set
        // to the next.
        selectedItems.clear()
    }

    fun checkAllItems() {
        val state = canSelectMore()
        items.value?.forEach { it.setChecked(state) }
    }

    fun canSelectMore(): Boolean {
        // With 100 items and 98 selected, nowCount is 99 and 99 < 100 is true; with 99 selected,
        // 100 < 100 is false. An empty or unloaded list falls back to maxCount as its size.
        val nowCount = selectedItems.size + 1
        val itemsCount = items.value?.size?.takeIf { it != 0 } ?: maxCount
        return nowCount < min(maxCount, itemsCount)
    }

    fun updateCheckedIds() {
        checkedIds.value = selectedItems.map { it.signalLevel }
    }

}
