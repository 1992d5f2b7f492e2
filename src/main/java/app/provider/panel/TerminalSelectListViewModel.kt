package app.provider.panel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.SearchPagingResult
import app.operate.factory.TerminalRepository
import app.state.SearchResultItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal

/**
 * Picking target terminals from the whole list: the rows of a paged search, the rows checked so
 * far (kept across pages and searches) and the "select all / none" request.
 */
class TerminalSelectListViewModel(
    private val terminalRepository: TerminalRepository
) : ObservableViewModel() {

    private val searchQuery = MutableLiveData<TerminalSearch>()
    private val searchResult: LiveData<SearchPagingResult<Terminal>> =
        Transformations.map(searchQuery) { terminalRepository.searchTerminals(50, it) }

    /** The rows of the current search. */
    val items: LiveData<PagedList<SearchResultItem>> =
        Transformations.switchMap(searchResult) { result ->
            result.mapPages { terminal -> TerminalDetailMapper(this).invoke(terminal).also { markChecked(it) } }
        }

    /** Load state of every page. */
    val checkedCount: LiveData<PageNetworkState> = Transformations.switchMap(searchResult) { it.networkState }

    /** Load state of the first page. */
    val selectionState: LiveData<PageNetworkState> = Transformations.switchMap(searchResult) { it.refreshState }

    /** true asks to check every loaded row, false to uncheck them. */
    val canSubmit = MutableLiveData<Boolean>()

    private val selectedIdsRequest = MutableLiveData<List<Int>>()

    /** The terminals of ids handed in by preselect, fetched to be shown as checked rows. */
    val searchResults: LiveData<Resource<List<Terminal>>> =
        Transformations.switchMap(selectedIdsRequest) { terminalRepository.fetchTerminals(it) }

    /** The ids handed in by preselect: their rows show checked when they load. */
    private val preselectedIds = mutableSetOf<Int>()

    /** The checked rows, in the order they were checked; a terminal is held once. */
    val checkedItems: MutableList<SearchResultItem> = object : ArrayList<SearchResultItem>() {
        override fun addAll(elements: Collection<SearchResultItem>): Boolean =
            super.addAll(elements.filter { it !in this })
    }

    /** Checks a loaded row whose terminal was checked before or handed in by preselect. */
    fun markChecked(item: SearchResultItem) {
        if (!item.checked && (item in checkedItems || item.terminal.id in preselectedIds)) item.checked = true
    }

    /** Rows were shown: "select all" follows whether any is still unchecked. */
    fun onItemsShown() {
        notifyPropertyChanged(BR.hasMoreItems)
    }

    /** Loads the current search again. */
    fun retry() {
        searchQuery.value = searchQuery.value ?: TerminalSearch()
    }

    fun getSelectedCount(): Int = checkedItems.size

    fun hasCheckedItems(): Boolean = checkedItems.isNotEmpty()

    /** True while some loaded row is not checked yet. */
    fun hasMoreItems(): Boolean = items.value?.any { it != null && !it.checked } ?: false

    fun enableSubmit() {
        canSubmit.value = true
    }

    fun disableSubmit() {
        canSubmit.value = false
    }

    /** Starts over with every terminal. */
    fun clearSearch() {
        searchQuery.value = TerminalSearch()
    }

    fun search(search: TerminalSearch) {
        searchQuery.value = search
    }

    /** Shows the terminals of ids as already checked. */
    fun preselect(ids: List<Int>) {
        preselectedIds.addAll(ids)
        if (ids.isNotEmpty()) selectedIdsRequest.value = ids
    }

    fun onItemChecked(checked: Boolean, item: SearchResultItem) {
        if (!checked) preselectedIds.remove(item.terminal.id)
        val index = checkedItems.indexOfFirst { it.terminal.id == item.terminal.id }
        if (checked && index < 0) {
            checkedItems.add(item)
        } else if (!checked && index >= 0) {
            checkedItems.removeAt(index)
        } else {
            return
        }
        notifyPropertyChanged(BR.selectedCount)
        notifyPropertyChanged(BR.hasMoreItems)
        notifyPropertyChanged(BR.hasCheckedItems)
    }
}
