/*
 * Backs a screen that searches play schedules by name, keeps a short search history in preferences
 * and routes the actions picked on each result. Setting keyword and then calling search() pushes a
 * ScheduleSearch into searchQuery, and that value drives the paged list, its pages and its network
 * and refresh state through LiveData transformations. Row actions enter through
 * handleScheduleAction, which checks approval state or edit permission. On direct-connect servers
 * it first checks program material files on disk in filterNoSupportPlaySchedule, before checkEdit
 * decides by schedule type. Results reach the UI as one-shot events, and deletion and batch
 * updates start when selectedScheduleId or batchInfo is set.
 */
package app.schedule.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.Result
import app.ralrato.api.ServerRouter.ServerType
import app.common.data.template.ProgramRepository
import app.common.event.toEvent
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.prefs.AppPreferences
import app.schedule.ScheduleRepository
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import kotlinx.coroutines.launch
import log.core.Logger
import java.io.File

/**
 * application is used here only to resolve string resources for messageEvent.
 */
class SearchScheduleViewModel(
    private val scheduleRepository: ScheduleRepository,
    private val programUsageService: ProgramRepository,
    private val scheduleNavigator: AnalyticsTracker,
    private val userSession: UserRepository,
    val application: Application,
    private val settings: AppPreferences
) : ObservableViewModel() {

    /**
     * Only search() sets this, and each new value replaces the listing in searchResults.
     */
    val searchQuery = MutableLiveData<ScheduleSearch>()
    val searchHistoryEvent = SingleLiveEvent<List<String>>()

    /**
     * Becomes true on the first non-blank search, and from then on restoreSearchHistory hides the
     * history instead of reloading it.
     */
    private var searched = false
    /**
     * In-memory history with the most recent entry first, capped at 16 by search().
     */
    private var searchHistory = emptyList<String>()

    var keyword = ""
        set(value) {
            field = value
            // Notifies BR.scheduleName so data binding picks up the changed keyword.
            notifyPropertyChanged(BR.scheduleName)
        }

    val openEditEvent = SingleLiveEvent<PlaySchedule>()
    /**
     * Each query builds a new paged listing with a page size of 50.
     */
    val searchResults = Transformations.map(searchQuery) { searchItem ->
        scheduleRepository.getSchedulePagedList(50, searchItem)
    }
    val loadingEvent = SingleLiveEvent<Boolean>()
    val removeScheduleEvent = SingleLiveEvent<PlaySchedule>()
    val confirmDialogEvent = SingleLiveEvent<Pair<PlaySchedule, () -> Unit>>()
    val editPermittedEvent = SingleLiveEvent<PlaySchedule>()
    val selectedScheduleId = MutableLiveData<Int>()
    /**
     * Setting selectedScheduleId calls deleteSchedule for that id, and toEvent wraps the result so
     * it is delivered once.
     */
    val scheduleDetails = Transformations.switchMap(selectedScheduleId) { scheduleRepository.deleteSchedule(it) }.toEvent()
    val batchInfo = MutableLiveData<PlayScheduleBatchInfo>()
    /**
     * Each new batchInfo value starts a batchUpdate call with it.
     */
    val batchInfoResult = Transformations.switchMap(batchInfo) { scheduleRepository.batchUpdate(it) }.toEvent()
    /**
     * Pages are mapped into items by a ScheduleItemFactory that holds this view model.
     */
    val searchResultPages = Transformations.switchMap(searchResults) { it.mapPages(ScheduleItemFactory(this)) }
    val primaryResult = Transformations.switchMap(searchResults) { it.networkState }
    val secondaryResult = Transformations.switchMap(searchResults) { it.refreshState }
    /**
     * Computed once at construction, so a later change of session server type is not reflected.
     */
    val directConnect: Boolean =
        userSession.session.serverType == ServerType.DirectConnect

    val isDirectConnect: Boolean
        get() = directConnect

    val messageEvent = SingleLiveEvent<String>()
    /**
     * 查询应用节目过滤非直连节目接口
     *
     * @param schedule 当前点击的计划
     * @param isEdit 是否是编辑
     */
    fun filterNoSupportPlaySchedule(schedule: PlaySchedule, isEdit: Boolean) {
        viewModelScope.launch {
            // Collects the program numbers used by the schedule, taken from the part that matches
            // its type.
            val ids = mutableListOf<Int>()
            when (schedule.scheduleType) {
                ScheduleType.DAILY -> {
                    ids.addAll(schedule.dailySchedule?.playSpanList?.map { it.programNo
                    } ?: emptyList())
                }
                ScheduleType.WEEKLY -> {
                    ids.addAll(schedule.weeklySchedule?.dayList?.flatMap { it.playSpanList.orEmpty()
                        }?.map { it.programNo } ?: emptyList())
                }
                ScheduleType.LOOP -> {
                    ids.addAll(schedule.loopSchedule?.programNoList
                        ?: emptyList())
                }
                ScheduleType.SELF_DEFINE -> {
                    ids.addAll(schedule.selfDefineSchedule?.playSpanList?.map { it.programNo }
                        ?: emptyList())
                }
                ScheduleType.DEFAULT -> {
                    // Adds -1 when defaultSchedule is null, so the DEFAULT branch always passes
                    // one id.
                    ids.add(schedule.defaultSchedule?.programNo ?: -1)
                }
                else -> {
                    //do nothing
                }
            }
            // Any non-success result is dropped without a message and without navigation.
            when(val result = programUsageService.getProgramByIds(ids)){
                is Result.Success -> {
                    for (program in result.value) {
                        // Only the first page of each program is inspected.
                        for(window in program.pageList.first().windowList.orEmpty()){
                            // Windows whose static material type is Web are skipped.
                            if (window.windowMaterialInfo?.staticMaterialType != StaticType.Web) {
                                for (playItem in window.playItemList) {
                                    val file = playItem.filePath?.let { File(it) }
                                    // A missing or zero-length file stops the whole check, shows a
                                    // message and skips both edit paths. An item with a null
                                    // filePath is not treated as missing.
                                    if (file != null && (!file.exists() || file.length() == 0L)) {
                                        messageEvent.value = application.getString(R.string.kRelateScheduleMaterialNoExist)
                                        return@launch
                                    }
                                }
                            }
                        }
                    }
                    // The check passed: isEdit opens the editor directly, otherwise checkEdit
                    // applies the type rules.
                    if(isEdit) {
                        openEditEvent.value = schedule
                    } else {
                        checkEdit(schedule)
                    }
                }
                else -> {}
            }
        }
    }

    fun clearSearchHistory() {
        // Clears both the persisted and the in-memory history, and emits an empty list so the UI
        // shows no entries.
        settings.scheduleHistories = emptyList()
        searchHistory = emptyList()
        searchHistoryEvent.value = emptyList()
    }

    fun invokeResultAction() {
        // Calls the refresh callback of the current listing. It does nothing before the first
        // search.
        searchResults.value?.refresh?.invoke()
    }

    fun search() {
        // An empty or whitespace-only keyword leaves the query and the history unchanged.
        if (keyword.isBlank()) {
            Logger.d("SearchScheduleViewModel", "search: [do noting if scheduleName is blank]")
            return
        }
        // A null value hides the history list while results are shown.
        searchHistoryEvent.value = null
        searched = true
        searchQuery.value =
            ScheduleSearch(
                scheduleNameLike = keyword
            )
        // Removes duplicates and moves the keyword to the front. For example, [b, a, c] searched
        // with a gives [a, b, c], and a full list of 16 with a new keyword grows to 17, so
        // take(16) drops the oldest entry.
        val histories = searchHistory.filter { it != keyword }.toMutableList()
        histories.add(0, keyword)
        searchHistory = histories.take(16)
        settings.scheduleHistories = searchHistory
    }

    fun restoreSearchHistory() {
        // History is reloaded from preferences only until the first search.
        if (!searched) {
            searchHistory = settings.scheduleHistories
            searchHistoryEvent.value = searchHistory
        } else {
            searchHistoryEvent.value = null
        }
    }

    fun handleScheduleAction(schedule: PlaySchedule, action: Int) {
        when (action) {
            // Action 1 needs an APPROVED schedule. It then opens the editor, after the material
            // check on direct-connect servers.
            1 -> {
                if (schedule.approveState != ApproveState.APPROVED) {
                    messageEvent.value = application.getString(R.string.kApprovedScheduleReleaseTip)
                } else {
                    if (!directConnect) {
                        openEditEvent.value = schedule
                    } else {
                        filterNoSupportPlaySchedule(schedule, true)
                    }
                }
            }
            2 -> {
                // A null permission object counts as no permission, because only true passes.
                val canEdit = userSession.permission?.isEditScheduleEnabled
                if (canEdit != true) {
                    messageEvent.value = "${application.getString(R.string.kNoEditSchedulePermission)}"
                } else {
                    if (!directConnect) {
                        checkEdit(schedule)
                    } else {
                        filterNoSupportPlaySchedule(schedule, false)
                    }
                }
            }
            3 -> {
                // Action 3 only emits the schedule and leaves the handling to the observer.
                removeScheduleEvent.value = schedule
            }
            4 -> {
                // Deletion is deferred to the callback, which the UI calls after confirmation. The
                // callback sets selectedScheduleId, which starts deleteSchedule, and tracks the
                // deletion with 1.
                confirmDialogEvent.value = schedule to {
                    selectedScheduleId.value = schedule.id
                    scheduleNavigator.trackScheduleDelete(1)
                }
            }
        }
    }

    fun applyBatchInfo(batchInfo: PlayScheduleBatchInfo) {
        // Setting batchInfo starts batchUpdate through the switchMap on batchInfo.
        this.batchInfo.value = batchInfo
        scheduleNavigator.trackScheduleCheck()
    }

    fun checkEdit(schedule: PlaySchedule) {
        when (schedule.scheduleType) {
            // WEEKLY and DAILY schedules are permitted as soon as the fetch succeeds.
            ScheduleType.WEEKLY, ScheduleType.DAILY -> {
                viewModelScope.launch {
                    // loadingEvent wraps the fetch so the UI can show progress.
                    loadingEvent.value = true
                    val result = scheduleRepository.getSchedule(schedule.id)
                    loadingEvent.value = false
                    when (result) {
                        is Result.Success -> {
                            editPermittedEvent.value = schedule
                        }
                        else -> {}
                    }
                }
            }

            ScheduleType.LOOP -> {
                viewModelScope.launch {
                    loadingEvent.value = true
                    val result = scheduleRepository.getSchedule(schedule.id)
                    loadingEvent.value = false
                    when (result) {
                        is Result.Success -> {
                            val value = result.value
                            val timeSpanList = value.loopSchedule?.timeSpanList
                            // A null or empty timeSpanList permits the edit. For null, null !=
                            // false is true; for [], true != false is true; a non-empty list gives
                            // false and shows the unsupported-time-mode message.
                            if (timeSpanList?.isEmpty() != false) {
                                editPermittedEvent.value = schedule
                            } else {
                                messageEvent.value = "${application.getString(R.string.kScheduleContainsUnsupportTimeMode)}"
                            }
                        }
                        else -> {}
                    }
                }
            }
            ScheduleType.SELF_DEFINE ->{
                viewModelScope.launch {
                    loadingEvent.value = true
                    // The fetched result is ignored here, so SELF_DEFINE and DEFAULT schedules
                    // always end with a message and never emit editPermittedEvent.
                    scheduleRepository.getSchedule(schedule.id)
                    loadingEvent.value = false
                    messageEvent.value = "${application.getString(R.string.kScheduleContainsUnsupportSelfDefine)}"
                }
            }
            ScheduleType.DEFAULT -> {
                viewModelScope.launch {
                    loadingEvent.value = true
                    scheduleRepository.getSchedule(schedule.id)
                    loadingEvent.value = false
                    messageEvent.value = "${application.getString(R.string.kScheduleContainsUnsupportDefaultMode)}"
                }
            }
            else -> {}
        }
    }
}
