/*
 * Drives the terminal search screen. Each user action is written into a request LiveData, and
 * switchMap chains turn each request into a repository call whose result the screen observes. A
 * search replaces the query, which yields one paging result. Its items, network state and refresh
 * state are exposed separately, and its retry and refresh functions are what the two callbacks
 * rerun. Search keywords are kept as a history list of at most 16 entries, written to preferences
 * on each search and loaded only when histories are shown before any search.
 */
package app.terminal.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.SearchPagingResult
import app.util.switchMapPaired
import app.common.event.toEvent
import app.data.picture.TerminalPictureStore
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import app.state.TerminalItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.core.LogRegistry
import java.util.Collections

class TerminalSearchViewModel(
  private val terminalRepository: TerminalRepository,
  private val userRepository: UserRepository,
  private val historyStore: AppPreferences,
  val preferences: TerminalPictureStore
) : ObservableViewModel() {

  /**
   * What TerminalItemLambda reads to build the items of a search.
   */
  inner class ItemScope {
    /**
     * Refers to the enclosing instance, so every scope created for a search reads this same view
     * model.
     */
    val viewModel: TerminalSearchViewModel get() = this@TerminalSearchViewModel
  }

  // Picks the network state (0) or the refresh state (1) of a search result
  class TerminalSearchPairSelector(private val index: Int) : Function<SearchPagingResult<Terminal>, LiveData<PageNetworkState>> {
    override fun apply(input: SearchPagingResult<Terminal>): LiveData<PageNetworkState> =
        when (index) {
          0 -> input.networkState
          1 -> input.refreshState
          else -> throw NullPointerException()
        }
  }

  private val searchQuery = MutableLiveData<TerminalSearch>()
  private val selectedIds = MutableLiveData<List<Int>>()
  private val operationRequest = MutableLiveData<Pair<OperateType, Int>>()
  private val deleteRequest = MutableLiveData<Int>()
  private val insertPlayRequest = MutableLiveData<InsertPlayControl>()
  /**
   * Computed once at construction as the negation of the permission's review flag, or false when
   * the user repository has no permission.
   */
  val isDeviceReviewRequired = userRepository.permission?.run { !isDeviceReviewEnabled } ?: false
  /**
   * Each new query yields a new paging result from the repository, called with 50 and the query.
   * The mapping uses map rather than switchMap because the repository returns the paging result
   * itself, not a LiveData.
   */
  private val searchResult: LiveData<SearchPagingResult<Terminal>> = Transformations.map(searchQuery) { terminalRepository.searchTerminals(50, it) }
  /**
   * Each operation request controls a single terminal, because the pair's second element is passed
   * as the only id in the list.
   */
  val operateResult = operationRequest.switchMapPaired { (operation, index) -> terminalRepository.controlTerminals(ControlParam(operation, Collections.singletonList(index))) }
  /**
   * Each new id replaces the previously observed source, so only the latest request's result is
   * delivered.
   */
  val deleteResult = Transformations.switchMap(deleteRequest) { terminalRepository.getTerminalSummary(it) }
  /**
   * Fed only by the clear action, which puts a one-element id list into selectedIds.
   */
  val playResult = (
      Transformations.switchMap(selectedIds) { terminalRepository.playInfo(TerminalPlayInfo(terminalNoList = it)) }
  ).toEvent()
  val insertPlayResult = (
      Transformations.switchMap(insertPlayRequest) { terminalRepository.insertPlay(it) }
  ).toEvent()
  val selectedTerminal = SingleLiveEvent<Terminal>()
  private var searchHistories: List<String> = emptyList()
  private var searchPerformed = false
  val historiesEvent = SingleLiveEvent<List<String>?>()

  /** The stored keywords as the search screen observes them (null hides them). */
  val histories: LiveData<List<String>?> get() = historiesEvent

  /**
   * Maps a clicked view id to the matching request, and each request carries only this terminal's
   * id. View ids not listed are ignored. Because the requests are set through
   * MutableLiveData.value, this must be called on the main thread.
   */
  fun onTerminalAction(id: Int, terminal: Terminal) {
    when (id) {
      R.id.clear -> selectedIds.value = terminal.id.let { Collections.singletonList(it) }
      R.id.delete -> deleteRequest.value = terminal.id
      R.id.item -> selectedTerminal.value = terminal
      R.id.power_off -> operationRequest.value = OperateType.POWER_OFF to terminal.id
      R.id.power_on -> operationRequest.value = OperateType.POWER_ON to terminal.id
      R.id.restart -> operationRequest.value = OperateType.REBOOT to terminal.id
      R.id.start_play -> operationRequest.value = OperateType.START_PLAY to terminal.id
      // The stop-character action goes through insert play with the CHARACTER type, not through
      // the operation request.
      R.id.stop_character -> insertPlayRequest.value = InsertPlayControl(InsertType.CHARACTER, Collections.singletonList(terminal.id))
      R.id.stop_insert -> operationRequest.value = OperateType.STOP_INSERT to terminal.id
      R.id.stop_play -> operationRequest.value = OperateType.STOP_PLAY to terminal.id
      else -> Unit
    }
  }


  /**
   * Items, status and message all derive from the same searchResult, so a new query switches all
   * three at once.
   */
  val searchItems = Transformations.switchMap(searchResult) { result -> result.mapPages(TerminalItemLambda(ItemScope())) }
  val searchStatus = Transformations.switchMap(searchResult, TerminalSearchPairSelector(0))
  val searchMessage = Transformations.switchMap(searchResult, TerminalSearchPairSelector(1))


  /**
   * Bound to the search field. The setter notifies data binding, so the field updates when this
   * value is set from code.
   */
  var searchText = ""
    set(value) {
      field = value
      // notify observers of the property change
      notifyPropertyChanged(BR.searchText)
    }

  /**
   * Blank text does nothing. Otherwise the histories are hidden, the query is replaced, and the
   * history list is updated and written to preferences.
   */
  fun saveSearch() {
    if (searchText.isBlank()) {
      LogRegistry.debug("TerminalSearchViewModel", "search: [do noting if deviceName is empty]")
      return
    }
    historiesEvent.value = null
    // Once this is set, showHistories hides the histories instead of loading them, and nothing
    // here resets it.
    searchPerformed = true
    searchQuery.value = TerminalSearch(terminalNameLike = searchText)
    // most recent search first, at most 16 entries
    searchHistories = searchHistories.filter { it != searchText }.toMutableList().apply {
      // For example, histories [b, a] with text a become [a, b]: the old a is removed before the
      // text goes to the front. With 16 entries already stored, take drops the oldest one.
      add(0, searchText)
    }.take(16)
    // Written on the caller's thread, whereas the reads and clears below run on the IO dispatcher.
    historyStore.terminalHistories = searchHistories
  }

  /** The keyboard's search key. */
  fun search() = saveSearch()

  /**
   * Before any search, this reloads the stored keywords from preferences on the IO dispatcher and
   * posts them. After a search, it posts null so the screen hides them.
   */
  fun showHistories() {
    viewModelScope.launch {
      if (searchPerformed) {
        historiesEvent.value = null
      } else {
        searchHistories = withContext(Dispatchers.IO) { historyStore.terminalHistories }
        historiesEvent.value = searchHistories
      }
    }
  }

  /**
   * Clears the stored keywords on the IO dispatcher first. It then posts an empty list and resets
   * the in-memory copy back on the main dispatcher.
   */
  fun deleteHistories() {
    viewModelScope.launch {
      withContext(Dispatchers.IO) { historyStore.terminalHistories = emptyList() }
      historiesEvent.value = emptyList()
      searchHistories = emptyList()
    }
  }

  /**
   * Reruns the current search's retry function, and DeleteResultObserver calls it after a
   * successful delete. It does nothing before the first search, when there is no result yet.
   */
  fun runPrimaryCallback() {
    searchResult.value?.retry?.invoke()
  }

  /**
   * Reruns the current search's refresh function and does nothing before the first search.
   * SecondaryCallbackRunner calls it.
   */
  fun runSecondaryCallback() {
    searchResult.value?.refresh?.invoke()
  }
}
