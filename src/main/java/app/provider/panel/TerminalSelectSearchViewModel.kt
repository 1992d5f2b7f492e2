package app.provider.panel

import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import app.state.SearchResultItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searching terminals by name while picking targets: keyword with history (kept in the app's
 * preferences, newest first, at most 16), the rows of the search and the rows checked on it.
 */
class TerminalSelectSearchViewModel(
    private val terminalRepository: TerminalRepository,
    private val preferences: AppPreferences
) : ObservableViewModel() {

    private val searchQuery = MutableLiveData<TerminalSearch>()
    private val searchResult: LiveData<SearchPagingResult<Terminal>> =
        Transformations.map(searchQuery) { terminalRepository.searchTerminals(50, it) }

    /** The keyword as typed. */
    @get:Bindable
    var terminalName = ""
        set(value) {
            field = value
            // The search layout listens for this id (37) on the keyword.
            notifyPropertyChanged(BR.ip)
        }

    val searchItems: LiveData<PagedList<SearchResultItem>> = Transformations.switchMap(searchResult) { result ->
        result.mapPages { SearchResultItem(it, terminalName, this::onItemChecked) }
    }

    /** Load state of every page. */
    val firstPageResult: LiveData<PageNetworkState> = Transformations.switchMap(searchResult) { it.networkState }

    /** Load state of the first page. */
    val secondPageResult: LiveData<PageNetworkState> = Transformations.switchMap(searchResult) { it.refreshState }

    /** The stored keywords, or null while they are hidden. */
    val histories = MutableLiveData<List<String>?>()

    val checkedItems: MutableList<SearchResultItem> = mutableListOf()

    fun hasCheckedItems(): Boolean = checkedItems.isNotEmpty()

    /** Runs the search for the typed keyword, unless it is blank, and remembers the keyword. */
    fun search() {
        val keyword = terminalName.trim()
        if (keyword.isEmpty()) return
        histories.value = null
        searchQuery.value = TerminalSearch(terminalNameLike = keyword)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                preferences.terminalHistories =
                    (listOf(keyword) + preferences.terminalHistories.filter { it != keyword }).take(16)
            }
        }
    }

    /** The search button. */
    fun runSelectCallback() = search()

    fun showHistories() {
        viewModelScope.launch {
            histories.value = withContext(Dispatchers.IO) { preferences.terminalHistories }
        }
    }

    fun clearHistories() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { preferences.terminalHistories = emptyList() }
            histories.value = emptyList()
        }
    }

    fun onItemChecked(checked: Boolean, item: SearchResultItem) {
        val index = checkedItems.indexOfFirst { it.terminal.id == item.terminal.id }
        if (checked && index < 0) {
            checkedItems.add(item)
        } else if (!checked && index >= 0) {
            checkedItems.removeAt(index)
        } else {
            return
        }
        notifyPropertyChanged(BR.hasCheckedItems)
    }
}
