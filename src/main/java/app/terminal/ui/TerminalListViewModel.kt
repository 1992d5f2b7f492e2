/*
 * Backs the terminal list screen by turning filter choices into a TerminalSearch that starts a
 * paged search, then maps the result into rows, a page state and a refresh state for the view;
 * each search also re-runs an online-count task. Row menu actions go to the view through
 * confirmDialog first, and only the confirmed callback sets a request LiveData, whose switchMap
 * starts the matching repository call. Delete, operation and insert results are wrapped as
 * one-shot values, and finished reduces them to true/false streams. applyFilters reads the fields
 * playStates, onlineState and insertStates, so these must be set before it runs; getTerminals
 * derives them from stateCounts.
 */
package app.terminal.ui

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.SearchPagingResult
import app.data.picture.TerminalPictureStore
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.ralrato.api.ServerRouter
import app.operate.factory.TerminalOnlineCountTask
import app.operate.factory.TerminalRepository
import app.state.TerminalItem
import app.util.switchMapPaired
import app.util.toOneShot
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.umeng.analytics.MobclickAgent
import java.util.Collections
import log.once.OneShot

/**
 * The user repository is read only in init, for permissions and server type; listRefresher is the
 * picture store whose cache onDialogPositive clears.
 */
class TerminalListViewModel(
    private val terminalRepository: TerminalRepository,
    sessionRepository: UserRepository,
    val analyticsTracker: AnalyticsTracker,
    val listRefresher: TerminalPictureStore
) : ObservableViewModel() {
    /**
     * Each new value starts a new paged search; inside this class only applyFilters sets it.
     */
    private val searchRequest: MutableLiveData<TerminalSearch> = MutableLiveData()
    /**
     * Setting Unit re-runs the online-count task; the value itself carries nothing.
     */
    private val reloadTrigger: MutableLiveData<Unit> = MutableLiveData()
    /**
     * Terminal ids whose content is to be cleared; each value set here sends a playInfo request.
     * It is public and mutable, so the view can push ids too.
     */
    val selectedIds: MutableLiveData<List<Int>> = MutableLiveData()
    /**
     * One operation type with one terminal id; each value sends a control call for that single
     * terminal.
     */
    private val operateRequest: MutableLiveData<Pair<OperateType, Int>> = MutableLiveData()
    /**
     * Set by a confirmed delete; the id is passed to getTerminalSummary and the outcome surfaces
     * as rebootResult.
     */
    private val idRequest: MutableLiveData<Int> = MutableLiveData()
    private val insertRequest: MutableLiveData<InsertPlayControl> = MutableLiveData()
    private val searchResult: LiveData<SearchPagingResult<Terminal>>
    /**
     * Two Ints filled by TerminalOnlineCountTask, wrapped in a Resource so the view also sees
     * loading.
     */
    private val loadState: LiveData<Resource<Pair<Int, Int>>>
    val insertResult: LiveData<OneShot<Resource<Unit>>>
    val operateState: LiveData<OneShot<Pair<Pair<OperateType, Int>, Resource<Unit>>>>
    val rebootResult: LiveData<OneShot<Resource<Unit>>>
    private val selectedTerminal: SingleLiveEvent<Terminal>
    private val playInfo: LiveData<OneShot<Resource<Unit>>>
    private val terminalItems: LiveData<PagedList<TerminalItem>>
    val reviewRequired: Boolean
    val editable: Boolean
    val directConnect: Boolean
    val terminalInfo: LiveData<PageNetworkState>
    val terminalStatus: LiveData<PageNetworkState>
    private val confirmDialog: SingleLiveEvent<Pair<Int, () -> Unit>>
    private val messageResId: SingleLiveEvent<Int>
    private var firstLoad: Boolean
    private var playStates: List<PlayState>
    private var onlineState: OnlineState
    private var insertStates: List<InsertState>
    /**
     * Filter positions: index 0 play, 1 network, 2 insert. Position 0 means no filter, and n picks
     * the (n-1)th declared constant of that state enum.
     */
    val stateCounts: IntArray
    /**
     * Rows handed in by the view through setTerminalItems; each new list re-fetches those
     * terminals.
     */
    private val itemsLiveData: MutableLiveData<List<TerminalItem>>
    private val selectionLiveData: LiveData<Pair<List<TerminalItem>, Resource<List<Terminal>>>>
    private val toastEvent: SingleLiveEvent<Unit>

    init {
        // map, not switchMap: searchTerminals returns the SearchPagingResult itself, and the rows
        // and states below switch onto the LiveData inside it.
        val source = searchRequest.map { request ->
            terminalRepository.searchTerminals(50, request)
        }
        searchResult = source

        // switchMap drops the previous count LiveData, so only the latest reload reaches
        // observers. Loading is posted before the task goes to the repository executor, and the
        // task fills this same LiveData.
        loadState = reloadTrigger.switchMap {
            val executor = terminalRepository.executor
            val onlineCount = MutableLiveData<Resource<Pair<Int, Int>>>()
            onlineCount.postValue(Resource.loading())
            executor.execute(TerminalOnlineCountTask(onlineCount, terminalRepository))
            onlineCount
        }

        val insertLiveData = insertRequest.switchMap { request ->
            terminalRepository.insertPlay(request)
        }
        insertResult = insertLiveData.toOneShot()

        // A control call for one id; its declared type pairs the request with its Resource, which
        // finished later unpacks from second.
        operateState = operateRequest.switchMapPaired { request ->
            val second = request.second
            terminalRepository.controlTerminals(ControlParam(request.first, listOf(second)))
        }.toOneShot()

        rebootResult = idRequest.switchMap { id ->
            terminalRepository.getTerminalSummary(id)
        }.toOneShot()

        selectedTerminal = SingleLiveEvent()

        // Clearing content sends the chosen ids as the terminal list of a TerminalPlayInfo.
        playInfo = selectedIds.switchMap { ids ->
            val playInfo = TerminalPlayInfo(terminalNoList = ids)
            terminalRepository.playInfo(playInfo)
        }.toOneShot()

        // Each new search result swaps the row source to that result's pages, mapped through a
        // TerminalItemFactory built with this view model.
        terminalItems = searchResult.switchMap { result ->
            result.mapPages(TerminalItemFactory(this@TerminalListViewModel))
        }

        // Without a permission object, review is not required; with one, it is the inverse of
        // isDeviceReviewEnabled.
        reviewRequired = sessionRepository.permission?.let {
            !it.isDeviceReviewEnabled
        } ?: false
        // Editing is off when the session has no permission object.
        editable = sessionRepository.permission?.let {
            it.isEditTerminalEnabled
        } ?: false
        directConnect = sessionRepository.session.serverType == ServerRouter.ServerType.DirectConnect
        // Paging state of the result, exposed through getPageInfo.
        terminalInfo = searchResult.switchMap { pagedList ->
            pagedList.networkState
        }
        // Refresh state of the same result, exposed through isLoading.
        terminalStatus = searchResult.switchMap { pagedList ->
            pagedList.refreshState
        }
        confirmDialog = SingleLiveEvent()
        messageResId = SingleLiveEvent()
        firstLoad = true
        playStates = emptyList()
        onlineState = OnlineState.ALL
        insertStates = emptyList()
        // All three filters start at position 0, meaning no filter.
        stateCounts = intArrayOf(0, 0, 0)
        itemsLiveData = MutableLiveData<List<TerminalItem>>()
        // Fetches the ids of the given rows again; the declared type pairs those rows with the
        // fetched terminals.
        selectionLiveData = itemsLiveData.switchMapPaired { items ->
            terminalRepository.fetchTerminals(items.map { it.terminal.id })
        }

        toastEvent = SingleLiveEvent()
        // Re-posts itself every five seconds once a message has arrived.
        Handler { msg ->
            toastEvent.setValue(Unit)
            msg.target.sendEmptyMessageDelayed(0, 1000L * 5)
            false
        }
    }

    fun getConfirmDialog(): LiveData<Pair<Int, () -> Unit>> {
        return confirmDialog
    }

    fun getLoadState(): LiveData<Resource<Pair<Int, Int>>> {
        return loadState
    }

    fun getSelectedTerminal(): LiveData<Terminal> {
        return selectedTerminal
    }

    fun getToastEvent(): LiveData<Unit> {
        return toastEvent
    }

    fun getMessageResId(): LiveData<Int> {
        return messageResId
    }

    fun getTerminalItems(): LiveData<PagedList<TerminalItem>> {
        return terminalItems
    }

    fun getSearchRequest(): LiveData<TerminalSearch> {
        return searchRequest
    }

    fun getSelectionDetail(): LiveData<Pair<List<TerminalItem>, Resource<List<Terminal>>>> {
        return selectionLiveData
    }

    fun getPlayInfo(): LiveData<OneShot<Resource<Unit>>> {
        return playInfo
    }

    /**
     * Every id except item only stages a message and a callback. The request LiveData is set, and
     * the action counted as 1, only when the view invokes the callback after the user confirms.
     * Ids not listed are ignored.
     */
    fun handleMenuAction(id: Int, terminal: Terminal) {
        when (id) {
            R.id.clear -> confirmDialog.setValue(
                Pair(R.string.kConfirmClearContentSelectedTerminal) {
                    selectedIds.setValue(listOf(terminal.id))
                    analyticsTracker.trackTerminalClear(1)
                }
            )
            R.id.delete -> confirmDialog.setValue(
                Pair(R.string.kConfirmDeleteSelectedTerminal) {
                    idRequest.setValue(terminal.id)
                    analyticsTracker.trackTerminalDelete(1)
                }
            )
            // A row tap needs no confirmation and goes straight to selectedTerminal.
            R.id.item -> selectedTerminal.setValue(terminal)
            R.id.power_off -> confirmDialog.setValue(
                Pair(R.string.kConfirmPowerOffSelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.POWER_OFF, terminal.id))
                    analyticsTracker.trackTerminalPowerOff(1)
                }
            )
            R.id.power_on -> confirmDialog.setValue(
                Pair(R.string.kConfirmPowerOnSelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.POWER_ON, terminal.id))
                    analyticsTracker.trackTerminalPowerOn(1)
                }
            )
            R.id.restart -> confirmDialog.setValue(
                Pair(R.string.kConfirmRestartSelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.REBOOT, terminal.id))
                    analyticsTracker.trackTerminalRestart(1)
                }
            )
            R.id.start_play -> confirmDialog.setValue(
                Pair(R.string.kConfirmStartPlaySelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.START_PLAY, terminal.id))
                    analyticsTracker.trackTerminalStartPlay(1)
                }
            )
            // Stopping a text insert goes through insertRequest rather than operateRequest, as an
            // InsertPlayControl of type CHARACTER for this one id.
            R.id.stop_character -> confirmDialog.setValue(
                Pair(R.string.kConfirmStopCharacter) {
                    insertRequest.setValue(InsertPlayControl(
                        InsertType.CHARACTER,
                        Collections.singletonList(terminal.id)
                    ))
                }
            )
            R.id.stop_insert -> confirmDialog.setValue(
                Pair(R.string.kConfirmStopInsertSelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.STOP_INSERT, terminal.id))
                    analyticsTracker.trackTerminalStopInsert(1)
                }
            )
            R.id.stop_play -> confirmDialog.setValue(
                Pair(R.string.kConfirmStopPlaySelectedTerminal) {
                    operateRequest.setValue(Pair(OperateType.STOP_PLAY, terminal.id))
                    analyticsTracker.trackTerminalStopPlay(1)
                }
            )
        }
    }

    /**
     * Copies the three filter fields into one TerminalSearch. Setting searchRequest starts a new
     * paged search and reloadTrigger refreshes the counts, so list and counts update together.
     */
    fun applyFilters() {
        val playState = playStates
        val onlineState = onlineState
        val insertState = insertStates

        var requestParam = TerminalSearch(
            onlineState = onlineState,
            insertStateList = insertState,
            playStateList = playState
        )

        searchRequest.setValue(requestParam)
        reloadTrigger.setValue(Unit)
        mapOf(
            Pair("playStateList", playState),
            Pair("onlineState", onlineState),
            Pair("insertStateList", insertState)
        )
        // Records a filter event on every call, including the first automatic load.
        MobclickAgent.onEvent(analyticsTracker.application, "TERMINAL_SIFT")
    }

    /**
     * Searches only while firstLoad is true; later calls do nothing until setFirstLoad(true) arms
     * it again.
     */
    fun reloadIfFirst() {
        if (firstLoad) {
            applyFilters()
        }
        firstLoad = false
    }

    /**
     * The picture cache is cleared before the rows load again. Before the first search,
     * searchResult is null, so only the counts reload.
     */
    fun onDialogPositive() {
        listRefresher.clearCache()
        searchResult.getValue()?.refresh?.invoke()
        reloadTrigger.setValue(Unit)
    }

    /**
     * Same reload as onDialogPositive but keeps the picture cache.
     */
    fun onDialogNegative() {
        searchResult.getValue()?.refresh?.invoke()
        reloadTrigger.setValue(Unit)
    }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /**
     * An unchanged state skips the search, so picking the same network filter again does not
     * reload.
     */
    fun setOnlineState(currentState: OnlineState) {
        if (onlineState != currentState) {
            // Has no effect; the requested state is applied as given.
            if (onlineState == OnlineState.OFFLINE) {
                OnlineState.ALL
            }
            onlineState = currentState
            applyFilters()
        }
    }

    /**
     * List equality compares contents in order, so the same states in the same order skip the
     * reload, while a reordered list searches again.
     */
    fun setInsertStates(currentState: List<InsertState>) {
        if (insertStates != currentState) {
            insertStates = currentState
            applyFilters()
        }
    }

    fun setPlayStates(currentState: List<PlayState>) {
        if (playStates != currentState) {
            playStates = currentState
            applyFilters()
        }
    }

    /**
     * Each call re-fetches the given rows through selectionLiveData.
     */
    fun setTerminalItems(currentState: List<TerminalItem>) {
        itemsLiveData.setValue(currentState)
    }

    /** The panel over the list; a new TerminalPanel() is the plain list. */
    val panel = MutableLiveData<TerminalPanel>()

    /** The panel to go back to when the current one is cancelled. */
    var previousPanel: TerminalPanel? = null

    /** The terminal the play panel shows. */
    val playPanel = MutableLiveData<Terminal>()

    /** Filter (0 play, 1 network, 2 insert) that a pick in the filter sheet applies to. */
    var currentSortParamIndex: Int? = null

    /** Set on each new search request. */
    val searchStatus: LiveData<TerminalSearch>
        get() = searchRequest

    /** Asks the view to open the terminal search with its histories. */
    val historiesEvent = SingleLiveEvent<Unit>()

    /** The terminal of a tapped row, for the play panel. */
    val operateResult: LiveData<Terminal>
        get() = selectedTerminal

    /** Each finished delete: true when it succeeded. */
    val deleteResult: LiveData<Boolean> = finished(rebootResult)

    /** Each finished operation (power, restart, play, stop insert) or clear of content. */
    val playResult: LiveData<Boolean> = finished(operateState, playInfo)

    /** Each finished stop of a text insert. */
    val insertPlayResult: LiveData<Boolean> = finished(insertResult)

    /** Rows and paging states the list layout binds. */
    val dataList: LiveData<PagedList<TerminalItem>>
        get() = terminalItems

    fun getPageInfo(): LiveData<PageNetworkState> = terminalInfo

    fun isLoading(): LiveData<PageNetworkState> = terminalStatus

    /**
     * Always false, whatever the paging state.
     */
    fun canLoadMore(): Boolean = false

    /**
     * The tab bar is hidden on a direct-connect server.
     */
    fun isTabBarVisible(): Boolean = !directConnect

    /**
     * The menu icon follows the edit permission, which is false when the session has none.
     */
    fun isMenuIconVisible(): Boolean = editable

    fun showTerminalInfo(terminal: Terminal) {
        selectedTerminal.setValue(terminal)
    }

    /**
     * Applies the filter positions in stateCounts (play, network, insert; 0 is no filter, the others
     * follow the order of the states) and searches again.
     */
    fun getTerminals() {
        // Example: stateCounts [2, 0, 1] gives playStates [PlayState.values()[1]], onlineState ALL
        // and insertStates [InsertState.values()[0]]. Positions must stay between 0 and the
        // constant count, or the indexing throws.
        playStates = if (stateCounts[0] == 0) emptyList() else listOf(PlayState.values()[stateCounts[0] - 1])
        onlineState = if (stateCounts[1] == 0) OnlineState.ALL else OnlineState.values()[stateCounts[1] - 1]
        insertStates = if (stateCounts[2] == 0) emptyList() else listOf(InsertState.values()[stateCounts[2] - 1])
        applyFilters()
    }

    /** Drops every filter and searches again. */
    fun offFilter() {
        // Resetting all three positions to 0 makes getTerminals clear every filter before it
        // searches.
        stateCounts.fill(0)
        getTerminals()
    }

    /** Confirms the open panel: it closes and the list is loaded again. */
    fun confirmUpgrade() {
        // Setting a plain TerminalPanel returns the view to the bare list; the reload keeps the
        // picture cache.
        panel.value = TerminalPanel()
        onDialogNegative()
    }

    /** Success (true) or failure (false) of each finished result, each result once. */
    private fun finished(vararg sources: LiveData<out OneShot<Any?>>): LiveData<Boolean> {
        // A single mediator merges all sources, so one observer sees deletes, operations or
        // inserts in arrival order.
        val result = MediatorLiveData<Boolean>()
        sources.forEach { source ->
            result.addSource(source) { shot ->
                val status = when (val value = shot.peek()) {
                    is Resource<*> -> value.status
                    is Pair<*, *> -> (value.second as Resource<*>).status
                    else -> null
                }
                // Loading and other statuses emit nothing, so a value appears only once a call has
                // ended.
                if (status == NetworkStatus.SUCCESS || status == NetworkStatus.FAILED) {
                    // If take() yields null, nothing is emitted; otherwise SUCCESS maps to true
                    // and FAILED to false.
                    shot.take()?.let { result.setValue(status == NetworkStatus.SUCCESS) }
                }
            }
        }
        return result
    }
}
