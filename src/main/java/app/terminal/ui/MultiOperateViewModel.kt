/*
 * Drives a screen for running batch operations on selected terminals. A search query feeds a paged
 * search whose pages become selectable items, and the user's selection becomes batch requests.
 * Each confirm method does not act directly: it posts a string resource and a callback to
 * dialogRequests. Only when the UI invokes that callback is the selected id list written to a
 * request LiveData, which a switchMap turns into a repository call exposed as a result LiveData.
 * The selection limit comes from maxDeletable, which fetchCapabilities may replace with the
 * server's value.
 */
package app.terminal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.Result
import app.common.data.SearchPagingResult
import app.data.picture.TerminalPictureStore
import app.operate.factory.TerminalRepository
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.state.SelectableTerminal
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import kotlinx.coroutines.launch

class MultiOperateViewModel(
    val service: TerminalRepository,
    private val capabilityService: UserRepository,
    private val counter: AnalyticsTracker,
    val stopper: TerminalPictureStore
) : ObservableViewModel() {

    private val insertPlayRequest = MutableLiveData<InsertPlayControl>()
    private val operateRequest = MutableLiveData<Pair<OperateType, List<Int>>>()
    private val deleteRequest = MutableLiveData<List<Int>>()
    private val clearContentRequest = MutableLiveData<List<Int>>()
    private val selectedTerminals = TrackedList<SelectableTerminal>(this)
    private val searchQuery = MutableLiveData<TerminalSearch>()
    /**
     * Each new query builds a fresh paging result with page size 50; pagedTerminals, errorEvent
     * and messageEvent all switch to the latest result, so streams from an older search stop being
     * observed.
     */
    private val searchResults: LiveData<SearchPagingResult<Terminal>> =
        Transformations.map(searchQuery) { search ->
            service.searchTerminals(50, search)
        }
    /**
     * Each loaded Terminal is turned into a SelectableTerminal by a TerminalItemMapper bound to
     * this view model.
     */
    private val pagedTerminals = Transformations.switchMap(searchResults) { result ->
        result.mapPages(TerminalItemMapper(this))
    }
    /**
     * The pair is destructured into operation type and ids and packed into one ControlParam;
     * because of switchMap only the newest request's Resource reaches observers.
     */
    private val operateResult: LiveData<Resource<Unit>> =
        Transformations.switchMap(operateRequest) { (type, ids) ->
            service.controlTerminals(ControlParam(type, ids))
        }
    /**
     * Field 0 of PlayInfoMapper sends the ids to service.fetchTerminalStates.
     */
    private val deleteEvent = Transformations.switchMap(deleteRequest, PlayInfoMapper(0, this))
    private val insertPlayEvent: LiveData<Resource<Unit>> =
        Transformations.switchMap(insertPlayRequest) { service.insertPlay(it) }
    /**
     * Field 1 of PlayInfoMapper sends the ids to service.playInfo as terminalNoList.
     */
    private val clearContentEvent = Transformations.switchMap(clearContentRequest, PlayInfoMapper(1, this))
    /**
     * Index 0 picks the result's networkState, and index 1 on the next line picks refreshState.
     */
    private val errorEvent = Transformations.switchMap(searchResults, ResultFieldMapper(0))
    private val messageEvent = Transformations.switchMap(searchResults, ResultFieldMapper(1))
    /**
     * Carries a confirmation message resource id and the action to run if the user confirms.
     */
    private val dialogRequests = SingleLiveEvent<Pair<Int, () -> Unit>>()

    /**
     * Stays at 100 unless fetchCapabilities gets a successful server answer.
     */
    private var maxDeletable: Int = 100
    private val selectionCount: MutableLiveData<Int> = MutableLiveData()
    private val canSelectMore: MutableLiveData<Boolean> = MutableLiveData()

    fun getCanSelectMore(): LiveData<Boolean> = canSelectMore

    fun getSelectedTerminals(): TrackedList<SelectableTerminal> = selectedTerminals

    fun getClearContentEvent(): LiveData<Resource<Unit>> = clearContentEvent

    fun getDialogRequests(): LiveData<Pair<Int, () -> Unit>> = dialogRequests

    fun getOperateResult(): LiveData<Resource<Unit>> = operateResult

    fun getDeleteEvent(): LiveData<Resource<Unit>> = deleteEvent

    fun getMaxDeletable(): Int = maxDeletable

    fun getSelectionCount(): LiveData<Int> = selectionCount

    fun getErrorEvent(): LiveData<PageNetworkState> = errorEvent

    fun getPagedTerminals(): LiveData<PagedList<SelectableTerminal>> = pagedTerminals

    fun getMessageEvent(): LiveData<PageNetworkState> = messageEvent

    fun getSelectedCount(): Int = selectedTerminals.size

    fun getInsertPlayEvent(): LiveData<Resource<Unit>> = insertPlayEvent

    fun setMaxDeletable(value: Int) {
        maxDeletable = value
    }

    /**
     * The query is set before the selection is cleared, so the new search starts and no selection
     * from the previous results carries over.
     */
    fun search(search: TerminalSearch) {
        searchQuery.value = search
        selectedTerminals.clear()
    }

    /**
     * An empty selection gives false; otherwise any state other than OFFLINE counts as online.
     */
    fun allOnline(): Boolean {
        if (selectedTerminals.isEmpty()) return false
        return selectedTerminals.all { it.terminal.onlineState != OnlineState.OFFLINE }
    }

    fun clearCanSelectMore() {
        canSelectMore.value = false
    }

    fun updateCanSelectMore() {
        canSelectMore.value = hasCapacity()
    }

    /**
     * The limit is the smaller of maxDeletable and the size of the current PagedList; a null or
     * empty list falls back to maxDeletable. Example: max 100 with 30 items loaded, 29 selected
     * gives true and 30 gives false; with no list loaded, up to 99 selected gives true.
     */
    fun hasCapacity(): Boolean {
        val selected = selectedTerminals.size
        val total = pagedTerminals.value?.size.takeIf { it != 0 } ?: maxDeletable
        return selected < minOf(maxDeletable, total)
    }

    /**
     * Runs in viewModelScope, so it is cancelled with the view model; a non-success result leaves
     * maxDeletable unchanged.
     */
    fun fetchCapabilities() = viewModelScope.launch {
        val caps = capabilityService.getServerCapabilities()
        if (caps is Result.Success) {
            setMaxDeletable(caps.value.maxDelTerminalNum)
        }
    }

    /**
     * Ids and the analytics count are read when the callback runs, not when the dialog is
     * requested, so selection changes made meanwhile are included.
     */
    fun confirmReboot() {
        dialogRequests.value = R.string.kConfirmRestartSelectedTerminal to {
            counter.trackTerminalRestart(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.REBOOT to selectedIds
        }
    }

    fun confirmClearContent() {
        dialogRequests.value = R.string.kConfirmClearContentSelectedTerminal to {
            counter.trackTerminalClear(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            clearContentRequest.value = selectedIds
        }
    }

    fun confirmDelete() {
        dialogRequests.value = R.string.kConfirmDeleteSelectedTerminal to {
            counter.trackTerminalDelete(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            deleteRequest.value = selectedIds
        }
    }

    fun confirmPowerOn() {
        dialogRequests.value = R.string.kConfirmPowerOnSelectedTerminal to {
            counter.trackTerminalPowerOn(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.POWER_ON to selectedIds
        }
    }

    fun confirmPowerOff() {
        dialogRequests.value = R.string.kConfirmPowerOffSelectedTerminal to {
            counter.trackTerminalPowerOff(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.POWER_OFF to selectedIds
        }
    }

    fun confirmStartPlay() {
        dialogRequests.value = R.string.kConfirmStartPlaySelectedTerminal to {
            counter.trackTerminalStartPlay(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.START_PLAY to selectedIds
        }
    }

    fun confirmStopPlay() {
        dialogRequests.value = R.string.kConfirmStopPlaySelectedTerminal to {
            counter.trackTerminalStopPlay(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.STOP_PLAY to selectedIds
        }
    }

    fun confirmStopInsert() {
        dialogRequests.value = R.string.kConfirmStopInsertSelectedTerminal to {
            counter.trackTerminalStopInsert(selectedTerminals.size)
            val selectedIds = selectedTerminals.map { it.terminal.id }
            operateRequest.value =
                OperateType.STOP_INSERT to selectedIds
        }
    }

    /**
     * Unlike the other confirm methods, this records no analytics count and sends a CHARACTER
     * InsertPlayControl through insertPlayRequest.
     */
    fun confirmCharacterInsert() {
        dialogRequests.value = R.string.kConfirmStopCharacter to {
            val selectedIds = selectedTerminals.map { it.terminal.id }
            insertPlayRequest.value =
                InsertPlayControl(InsertType.CHARACTER, selectedIds)
        }
    }

    /**
     * Re-runs the current search result's retry; nothing happens before the first search or when
     * the result has no retry.
     */
    fun showPendingDialog() {
        searchResults.value?.retry?.invoke()
    }
}
