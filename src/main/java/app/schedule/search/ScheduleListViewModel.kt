/*
 * Backs a filterable, paged list of play schedules and the actions taken on its rows. Filter
 * choices (schedule type here; share property, approval states and dates from the inherited
 * ApproveFilter) become a ScheduleSearch posted to searchInput. That search maps to one repository
 * listing, and pagedList, totalCount, items and itemCount all switch onto it. Row clicks return
 * through handleScheduleAction, which either emits single-shot events for the screen or routes
 * through openScheduleAfterFilter and checkEditable. Deletes and batch updates run by writing
 * selectedIndex or batchInfoInput, whose mapped LiveData call the repository while observed.
 */
package app.schedule.search

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.common.data.Result
import app.common.data.template.ProgramRepository
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.ralrato.api.ServerRouter
import app.injection.schedule.ScheduleItemViewModel
import app.main.ApproveFilter
import app.schedule.ScheduleRepository
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.File

class ScheduleListViewModel(
    val scheduleRepository: ScheduleRepository,
    private val programRepository: ProgramRepository,
    private val environment: AnalyticsTracker,
    private val application: Application,
    private val session: UserRepository
) : ApproveFilter() {

    /**
     * Emitted for action code 3 in handleScheduleAction, carrying the clicked schedule unchanged.
     */
    private val _editScheduleEvent = SingleLiveEvent<PlaySchedule>() // 编辑项
    val editScheduleEvent: LiveData<PlaySchedule> get() = _editScheduleEvent

    /**
     * The lambda is only stored here; it deletes nothing until the observer invokes it after the
     * user confirms. Invoking it writes the schedule id to selectedIndex, which starts the delete.
     */
    private val _releaseRequestEvent = SingleLiveEvent<Pair<PlaySchedule, () -> Unit>>()

    /**
     * 需要用户确认的操作
     */
    val releaseRequestEvent: LiveData<Pair<PlaySchedule, () -> Unit>> get() = _releaseRequestEvent

    /**
     * Filled by checkEditable for DAILY, WEEKLY and LOOP schedules with the freshly fetched
     * schedule, or with the failure.
     */
    private val _checkResultEvent = SingleLiveEvent<Result<PlaySchedule>>()

    /**
     * 排期检查结果
     */
    val checkResultEvent: LiveData<Result<PlaySchedule>> get() = _checkResultEvent

    /**
     * 选中的排期 id
     */
    private val selectedIndex = MutableLiveData<Int>()
    /**
     * Holds a schedule id, not a list position. Each new id maps to
     * scheduleRepository.deleteSchedule for that id, and LiveData.map applies it only while
     * selectedIndexResult has an active observer.
     */
    val selectedIndexResult = selectedIndex.map { scheduleRepository.deleteSchedule(it) }.unwrap()

    private val batchInfoInput = MutableLiveData<PlayScheduleBatchInfo>()
    /**
     * Same pattern as selectedIndexResult: each value set by applyBatchInfo is sent to batchUpdate
     * when this result is observed.
     */
    val batchInfoResult =
        batchInfoInput.map { scheduleRepository.batchUpdate(it) }.unwrap()

    private val _toastMessage = SingleLiveEvent<String>()
    val toastMessage: LiveData<String> get() = _toastMessage
    /**
     * Set true before and false after each getSchedule call in checkEditable.
     */
    private val _loadingState = SingleLiveEvent<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    /**
     * Fired by setScheduleType on every call and by onDateRangeChanged when a search is applied.
     */
    private val _refreshEvent = SingleLiveEvent<Unit>()

    /**
     * 刷新页面事件
     */
    val refreshEvent: LiveData<Unit> get() = _refreshEvent

    val searchInput = MutableLiveData<ScheduleSearch>()
    /**
     * Every new ScheduleSearch creates a fresh listing, passing 50 together with the search.
     */
    private val searchResult = searchInput.map {
        scheduleRepository.getSchedulePagedList(50, it)
    }

    /**
     * switchMap moves observers onto the newest listing, so older searches stop feeding the list.
     * Each row gets handleScheduleAction as its click callback.
     */
    val pagedList = searchResult.switchMap {
        it.mapPages { schedule ->
            ScheduleItemViewModel(schedule, application, null, ::handleScheduleAction)
        }
    }

    val totalCount = searchResult.switchMap { it.totalCount }

    /**
     * 拉取更多数据的状态
     */
    val items = searchResult.switchMap { it.networkState }

    /**
     * 刷新数据的状态
     */
    val itemCount = searchResult.switchMap { it.refreshState }


    /**
     * 选择定时类别
     */
    var currentScheduleType: ScheduleType? = null
        /**
         * Only setScheduleType changes it, and only when the value differs.
         */
        private set


    /**
     * 是否直连
     */
    val directConnect = session.session.serverType == ServerRouter.ServerType.DirectConnect

    /**
     * 点击下发事件
     */
    private val _directEditEvent = SingleLiveEvent<PlaySchedule>()
    /**
     * Emitted for action code 1 (approved schedules), either at once or after the material check
     * when directly connected.
     */
    val directEditEvent: LiveData<PlaySchedule> get() = _directEditEvent

    /**
     * 是否有定时排期编辑权限
     */
    fun canEditSchedule(): Boolean = session.permission?.isEditScheduleEnabled == true

    /**
     * Builds the search from the current filters. No selected type gives an empty type list, and
     * the first two ScheduleSearch arguments are always null.
     */
    private fun applyScheduleSearch() {
        val scheduleTypeList =
            if (currentScheduleType == null) {
                listOf()
            } else {
                listOf(currentScheduleType!!)
            }

        val shareProperty = getShareProperty()
        val approveState = getApproveStates()
        // A date span is added only when both ends are set. For example, fromDate set and toDate
        // null gives an empty list, so no date filter is applied.
        val searchDate = if (fromDate != null && toDate != null) {
            listOf(
                TimeSpan(
                    startTime = fromDate!!,
                    endTime = toDate!!
                )
            )
        } else {
            listOf()
        }
        searchInput.value =
            ScheduleSearch(null, null, shareProperty, scheduleTypeList, approveState, searchDate)
        // 参数表只被构建，不随事件上报
        mapOf(
            "approveState" to getApproveStates(),
            "sharedProperty" to shareProperty,
            "scheduleType" to (currentScheduleType ?: "null"),
            "startTime" to (fromDate ?: "null"),
            "endTime" to (toDate ?: "null")
        )
        // Only the event name is reported, using the tracker's application as context.
        MobclickAgent.onEvent(environment.application, "SCHEDULE_SIFT")
    }

    // Only load data once when navigate back to this page.
    private var firstLoad = true

    /**
     * Searches only while firstLoad is true, then clears it; setFirstLoad(true) re-arms the next
     * call.
     */
    fun applySearchOnce() {
        if (firstLoad) {
            applyScheduleSearch()
        }
        firstLoad = false
    }

    fun invokeFirstCallback() {
        // Does nothing while searchResult holds no listing yet.
        searchResult.value?.refresh?.invoke()
    }

    fun invokeSecondCallback() {
        searchResult.value?.retry?.invoke()
    }

    fun setScheduleType(type: ScheduleType?) {
        // An unchanged type skips the new search, but the refresh event below still fires.
        if (currentScheduleType != type) {
            currentScheduleType = type
            applyScheduleSearch()
        }
        _refreshEvent.value = Unit
    }

    fun setFirstLoad(flag: Boolean) {
        this.firstLoad = flag
    }

    val scheduleType: ScheduleType?
        get() = currentScheduleType

    fun isDirectConnect() = directConnect

    /**
     * True when the list has no value yet as well as when it is empty.
     */
    fun isEmptyList() = pagedList.value.isNullOrEmpty()

    val isEmpty: Boolean
        get() = isEmptyList()

    /**
     * The filter sheet opened: its choices are kept, so that closing it without applying them
     * brings them back (resetFilter).
     */
    fun onExpanded() = save()

    fun resetFilter() = restore()


    /**
     * Collects the program numbers used by the schedule, loads those programs and checks their
     * local material files before going on. A failed program load ends the call silently.
     */
    fun openScheduleAfterFilter(schedule: PlaySchedule, direct: Boolean) {
        viewModelScope.launch {
            // 判断关联的节目是否存在和节目图片素材是否存在
            val ids: List<Int> = when (schedule.scheduleType) {
                ScheduleType.DAILY -> {
                    schedule.dailySchedule?.playSpanList?.map { it.programNo } ?: listOf()
                }
                ScheduleType.WEEKLY -> {
                    schedule.weeklySchedule?.dayList.orEmpty().map { day -> day.playSpanList.orEmpty() }
                        .flatten()
                        .map { it.programNo }
                }
                ScheduleType.LOOP -> {
                    schedule.loopSchedule?.programNoList ?: listOf()
                }
                ScheduleType.SELF_DEFINE -> {
                    // Only this branch can yield null, which the trailing elvis turns into an
                    // empty list.
                    schedule.selfDefineSchedule?.playSpanList?.map { it.programNo }
                }
                ScheduleType.DEFAULT -> {
                    // A DEFAULT schedule without defaultSchedule still asks for id -1.
                    listOf(schedule.defaultSchedule?.programNo ?: -1)
                }
                else -> {
                    listOf()
                }
            } ?: listOf()
            val result = programRepository.getProgramByIds(ids)

            if (result is Result.Success) {
                for (program in result.value) {
                    // 只检查第一页
                    val page = program.pageList.first()
                    // Only the first page of each program is checked, and windows with Web static
                    // material are skipped.
                    for (window in page.windowList.orEmpty()) {
                        if (window.windowMaterialInfo?.staticMaterialType != StaticType.Web) {
                            for (item in window.playItemList) {
                                item.filePath?.let {
                                    val file = File(it)
                                    // A missing or zero-length file shows a toast, and
                                    // return@launch ends the whole coroutine, so neither event nor
                                    // checkEditable follows.
                                    if (!file.exists() || file.length() == 0L) {
                                        _toastMessage.value =
                                            application.getString(R.string.kRelateScheduleMaterialNoExist)
                                        return@launch
                                    }
                                }
                            }
                        }
                    }
                }
                // direct chooses between opening the release flow and checking whether the
                // schedule can be edited.
                if (direct) {
                    _directEditEvent.value = schedule
                } else {
                    checkEditable(schedule)
                }
            }
        }
    }

    /**
     * 处理列表单项点击事件
     */
    fun handleScheduleAction(schedule: PlaySchedule, action: Int) {
        // Action codes: 3 opens the editor, 4 asks for delete confirmation, 2 edits behind the
        // permission check, and 1 releases approved schedules. Any other code is ignored.
        when (action) {
            3 -> {
                _editScheduleEvent.value = schedule
            }
            4 -> {
                _releaseRequestEvent.value = schedule to {
                    selectedIndex.value = schedule.id
                    environment.trackScheduleDelete(1)
                }
            }
            2 -> {
                if (canEditSchedule()) {
                    // Without a direct connection the schedule goes straight to checkEditable.
                    // With one, the material check runs first and then reaches checkEditable,
                    // since direct is false.
                    if (!directConnect) checkEditable(schedule) else {
                        openScheduleAfterFilter(schedule, false)
                    }
                } else {
                    _toastMessage.value = application.getString(R.string.kNoEditSchedulePermission)
                }
            }
            1 -> {
                if (schedule.approveState == ApproveState.APPROVED) {
                    // Without a direct connection directEditEvent fires at once. With one, it
                    // fires only after the material check passes.
                    if (!directConnect) _directEditEvent.value = schedule else {
                        openScheduleAfterFilter(schedule, true)
                    }
                } else {
                    _toastMessage.value =
                        application.getString(R.string.kApprovedScheduleReleaseTip)
                }
            }
        }
    }

    /**
     * 检测排期是否能被编辑
     */
    fun checkEditable(schedule: PlaySchedule) {
        // Each schedule type gets its own handling, and only DAILY, WEEKLY and LOOP ever produce a
        // check result.
        when (schedule.scheduleType) {
            ScheduleType.DAILY, ScheduleType.WEEKLY -> {
                viewModelScope.launch {
                    _loadingState.value = true
                    val result = scheduleRepository.getSchedule(schedule.id)
                    _loadingState.value = false
                    _checkResultEvent.value = result
                }
            }
            ScheduleType.LOOP -> {
                viewModelScope.launch {
                    _loadingState.value = true
                    val result = scheduleRepository.getSchedule(schedule.id)
                    _loadingState.value = false
                    if (result is Result.Success) {
                        val loopSchedule = result.value.loopSchedule
                        // A loop schedule with time spans gets a warning toast, but its result is
                        // still emitted on the next line.
                        if (loopSchedule?.timeSpanList?.isNotEmpty() == true) {
                            _toastMessage.value =
                                application.getString(R.string.kScheduleContainsUnsupportTimeMode)
                        }
                    }
                    _checkResultEvent.value = result
                }
            }
            ScheduleType.SELF_DEFINE -> {
                viewModelScope.launch {
                    _loadingState.value = true
                    // The fetched schedule is discarded, so a self-defined schedule always ends in
                    // the unsupported toast.
                    scheduleRepository.getSchedule(schedule.id)
                    _loadingState.value = false
                    _toastMessage.value =
                        application.getString(R.string.kScheduleContainsUnsupportSelfDefine)
                }
            }
            // No request is made: default schedules are rejected at once.
            ScheduleType.DEFAULT -> {
                _toastMessage.value =
                    application.getString(R.string.kScheduleContainsUnsupportDefaultMode)
            }
            else -> {
            }
        }
    }

    /**
     * The batch is only queued here; the update itself runs through batchInfoResult.
     */
    fun applyBatchInfo(batchInfo: PlayScheduleBatchInfo) {
        batchInfoInput.value = batchInfo
        environment.trackScheduleCheck()
    }


    /**
     * Exactly one missing end shows a toast and keeps the current search. Both ends set, or both
     * null, reapply the search and fire a refresh.
     */
    override fun onDateRangeChanged(begin: DateTime?, end: DateTime?) {

        if (begin == null && end != null) {
            _toastMessage.value = application.getString(R.string.kPleaseSelectStartTime)
        } else if (begin != null && end == null) {
            _toastMessage.value = application.getString(R.string.kPleaseSelectEndTime)
        } else {
            applyScheduleSearch()
            _refreshEvent.value = Unit
        }
    }

}
