/*
 * Drives a release-plan screen that lists a plan's terminals in four tabs by release state, polls
 * batch progress while the first tab is shown, and sends cancel and republish requests. Each tab
 * has a condition LiveData: loadTab sets it, Transformations.map turns it into a paged search from
 * the repository, and the init block feeds every search's network state, refresh state, total
 * count and paged list into shared mediators. A Handler re-posts itself every second while tab 0
 * is active and turns the tab-0 terminals into a progress query. Republish and progress requests
 * run on the repository executor and report through a fresh LiveData per request. planId must be
 * set through loadPlan before a tab is loaded.
 */
package app.plan.release

import android.app.Application
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ProgressType
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.plan.RepublishReleaseType
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.search.TerminalCount
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.umeng.analytics.MobclickAgent
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.SearchLiveData
import app.release.data.BatchProgressTask
import app.release.data.ReleaseRepository
import app.release.data.ScheduleRepublishTask
import app.provider.release.task.TerminalStatusItem
import org.joda.time.DateTime

class ReleaseViewModel(
    repository: ReleaseRepository,
    val analytics: AnalyticsTracker,
    private val application: Application
) : ObservableViewModel() {

    /**
     * Per-tab conditions: terminalCount drives tab 0 (releasing and not yet released), the next
     * three drive tabs 1 to 3; every new value makes the matching map build a new search.
     */
    private val terminalCount = MutableLiveData<SchedulePlanStateCond>()
    private val successQuery = MutableLiveData<SchedulePlanStateCond>()
    private val failedQuery = MutableLiveData<SchedulePlanStateCond>()
    private val cancelledQuery = MutableLiveData<SchedulePlanStateCond>()
    private val batchProgressQuery = MutableLiveData<BatchProgressCond>()
    /**
     * Public, so callers can post a ReleaseCancel directly; each value starts
     * repository.cancelRelease through cancelResult.
     */
    val cancelRequest = MutableLiveData<ReleaseCancel>()
    private val republishRequest = MutableLiveData<ScheduleRepublish>()

    // Polls the batch progress of the releasing terminals once a second
    private val progressHandler: Handler = Handler(Handler.Callback {
        val items = allTerminals.value
        // The next tick is queued before the work, so polling goes on even while the list is null
        // or empty; only removeMessages(0) or onCleared ends the chain.
        it.target.sendEmptyMessageDelayed(0, 1000L)
        if (!(items == null || items.isEmpty())) {
            // Schedule releases ask for RELEASE progress; both insert types ask for INSERT
            // progress.
            val type = if (releaseType == ReleaseInfoType.SCHEDULE_RELEASE) {
                ProgressType.RELEASE
            } else {
                ProgressType.INSERT
            }
            // Each tick sends the terminal numbers currently held by allTerminals, and the new
            // query replaces the previous one through batchProgressResult's switchMap.
            batchProgressQuery.setValue(
                BatchProgressCond(
                    progressType = type,
                    terminalNoList = items.map { it.terminal.terminalNo },
                    planId = planId
                )
            )
        }
        // Returning true marks the message as handled.
        true
    })

    /**
     * One flag per tab, set to 1 by loadTab and never cleared; selectTab reads it to choose
     * between creating a search and refreshing the existing one.
     */
    private val loadedTabs: IntArray = intArrayOf(0, 0, 0, 0)
    /**
     * Tab 0 rows get a CancelReleaseFunction bound to this ViewModel as their action, success rows
     * get an empty action, and failed and cancelled rows republish their single terminal.
     */
    private val releasingQuery: LiveData<SearchLiveData<TerminalStatusItem>> =
        Transformations.map(terminalCount) { cond ->
            repository.loadPagedTerminals(50, cond) { terminal ->
                TerminalStatusItem(terminal, application, CancelReleaseFunction(this))
            }
        }
    private val successQueryResult: LiveData<SearchLiveData<TerminalStatusItem>> =
        Transformations.map(successQuery) { cond ->
            repository.loadPagedTerminals(50, cond) { terminal ->
                TerminalStatusItem(terminal, application) { }
            }
        }
    private val failedQueryResult: LiveData<SearchLiveData<TerminalStatusItem>> =
        Transformations.map(failedQuery) { cond ->
            repository.loadPagedTerminals(50, cond) { terminal ->
                TerminalStatusItem(terminal, application, ::republishTerminal)
            }
        }
    private val cancelledQueryResult: LiveData<SearchLiveData<TerminalStatusItem>> =
        Transformations.map(cancelledQuery) { cond ->
            repository.loadPagedTerminals(50, cond) { terminal ->
                TerminalStatusItem(terminal, application, ::republishTerminal)
            }
        }

    /**
     * switchMap gives each request its own result, so observers first see loading, then what
     * ScheduleRepublishTask posts; once a newer request arrives, later posts from the older one
     * are no longer forwarded.
     */
    val republishResult: LiveData<Resource<Unit>> =
        Transformations.switchMap(republishRequest) { republish ->
            val result = MutableLiveData<Resource<Unit>>()
            result.postValue(Resource.loading())
            repository.executor.execute(ScheduleRepublishTask(result, repository, republish))
            result
        }
    val cancelResult: LiveData<Resource<Unit>> =
        Transformations.switchMap(cancelRequest) { cancel ->
            repository.cancelRelease(cancel)
        }
    /**
     * Fed once a second by the Handler; because switchMap drops the previous source, a slow answer
     * to an earlier tick is ignored after the next query arrives.
     */
    val batchProgressResult: LiveData<Resource<BatchProgressStatus>> =
        Transformations.switchMap(batchProgressQuery) { cond ->
            val result = MutableLiveData<Resource<BatchProgressStatus>>()
            result.postValue(Resource.loading())
            repository.executor.execute(BatchProgressTask(result, repository, cond))
            result
        }

    /**
     * Mediators filled in init from all four searches; each keeps the latest value emitted by any
     * tab's search.
     */
    private val pageStatus = MediatorLiveData<PageNetworkState>()
    private val errorStatus = MediatorLiveData<PageNetworkState>()
    private val mergedTerminals = MediatorLiveData<PagedList<TerminalStatusItem>>()
    val terminalCountLive = MediatorLiveData<TerminalCount>()

    val terminals: LiveData<PagedList<TerminalStatusItem>>
        get() = mergedTerminals

    val refreshStatus: LiveData<PageNetworkState>
        get() = errorStatus

    /**
     * Read when loadTab builds conditions and when progress or republish requests are built; if
     * loadPlan has not run, they carry 0.
     */
    var planId: Int = 0
    var filterText: String = ""

    /**
     * Index i holds the count for tab i in getProgressLabels; assigning a new array notifies every
     * binding, but changing an element in place notifies nothing.
     */
    var progressCounts: IntArray = IntArray(4)
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Selects both the title text and the progress type the poller asks for.
     */
    var releaseType: ReleaseInfoType = ReleaseInfoType.SCHEDULE_RELEASE
        set(value) {
            field = value
            notifyPropertyChanged(BR.releaseType)
        }
    var releaseTime: DateTime? = null
    var effectTime: DateTime? = null

    /**
     * Tab 0 list, read both by the merged list and by the poller for terminal numbers.
     */
    val allTerminals: LiveData<PagedList<TerminalStatusItem>> =
        Transformations.switchMap(releasingQuery) { it.getPagedList() }

    /**
     * Changes are announced under the binding id sortIndex.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.sortIndex)
        }

    init {
        // Tab 0 is wired through allTerminals for its list, so the shown list and the poller share
        // one switchMap instead of two separate ones.
        val sources = listOf(
            releasingQuery,
            successQueryResult,
            failedQueryResult,
            cancelledQueryResult
        )

        // Because all searches feed the same mediators, whichever search emits last decides the
        // shown list, status and count.
        for (source in sources) {
            pageStatus.addSource(
                Transformations.switchMap(source) { it.networkState },
                { state -> pageStatus.setValue(state) }
            )
            errorStatus.addSource(
                Transformations.switchMap(source) { it.refreshState },
                { state -> errorStatus.setValue(state) }
            )
            terminalCountLive.addSource(
                Transformations.switchMap(source) { it.totalCount },
                { count -> terminalCountLive.setValue(count) }
            )
            if (source == releasingQuery) {
                mergedTerminals.addSource(
                    allTerminals,
                    { items -> mergedTerminals.setValue(items) }
                )
            } else {
                mergedTerminals.addSource(
                    Transformations.switchMap(source) { it.getPagedList() },
                    { items -> mergedTerminals.setValue(items) }
                )
            }
        }
    }

    fun reloadSelectedTab() {
        refreshTab(selectedIndex)
    }

    fun republishFailed() {
        republishRequest.setValue(
            ScheduleRepublish(planId, RepublishReleaseType.FAILED)
        )
    }

    fun selectTab(index: Int) {
        // Picking the tab that is already selected does nothing. A first visit sets the query,
        // later visits load the existing search again (the shown list is shared by the tabs).
        if (selectedIndex != index) {
            selectedIndex = index
            if (loadedTabs[index] == 0) {
                loadTab(index)
            } else {
                refreshTab(index)
            }
        }
    }

    /**
     * Sets the tab's condition even when it was set before, which builds a new search; then
     * polling starts 500 ms later for tab 0 or stops for any other tab.
     */
    fun loadTab(index: Int) {
        when (index) {
            0 -> terminalCount.setValue(
                SchedulePlanStateCond(planId, listOf(
                    TaskReleaseState.RELEASING,
                    TaskReleaseState.NOT_RELEASE))
            )
            1 -> successQuery.setValue(
                SchedulePlanStateCond(planId, listOf(TaskReleaseState.SUCCESS))
            )
            2 -> failedQuery.setValue(
                SchedulePlanStateCond(planId, listOf(TaskReleaseState.FAILED))
            )
            3 -> cancelledQuery.setValue(
                SchedulePlanStateCond(planId, listOf(TaskReleaseState.CANCEL))
            )
        }
        // An index outside 0..3 matches no branch above but throws ArrayIndexOutOfBoundsException
        // here.
        loadedTabs[index] = 1
        if (index == 0) {
            progressHandler.sendEmptyMessageDelayed(0, 500L)
        } else {
            progressHandler.removeMessages(0)
        }
    }

    /**
     * Does nothing for a tab whose search was never created (value null); polling is still
     * restarted or stopped below.
     */
    fun refreshTab(index: Int) {
        when (index) {
            0 -> releasingQuery.value?.refresh?.invoke()
            1 -> successQueryResult.value?.refresh?.invoke()
            2 -> failedQueryResult.value?.refresh?.invoke()
            3 -> cancelledQueryResult.value?.refresh?.invoke()
        }
        if (index == 0) {
            // Removing first keeps a single polling chain, since each tick re-posts itself.
            progressHandler.removeMessages(0)
            progressHandler.sendEmptyMessageDelayed(0, 500L)
        } else {
            progressHandler.removeMessages(0)
        }
    }

    /**
     * The when is an exhaustive expression over ReleaseInfoType, so a new release type needs a
     * branch here.
     */
    fun getTitle(): String {
        val typeStringRes = when (releaseType) {
            ReleaseInfoType.CHARACTER_INSERT -> R.string.kTextMessage
            ReleaseInfoType.PROGRAM_INSERT -> R.string.kInsertPlay
            ReleaseInfoType.SCHEDULE_RELEASE -> R.string.kScheduleRelease
        }
        return application.getString(
            R.string.kMissionTypeWithName,
            application.getString(typeStringRes)
        )
    }

    /**
     * Labels in tab order; progressCounts must hold at least four entries or this throws.
     */
    fun getProgressLabels(): Array<String> {
        return arrayOf(
            application.getString(R.string.kReleasingWithCount, progressCounts[0]),
            application.getString(R.string.kReleaseSuccessWithCount, progressCounts[1]),
            application.getString(R.string.kReleaseFailWithCount, progressCounts[2]),
            application.getString(R.string.kReleaseCanceledWithCount, progressCounts[3])
        )
    }

    /**
     * Prefers the effect time; otherwise releaseTime must be set, or the !! throws
     * NullPointerException.
     */
    fun getEffectTimeText(): String {
        val time = effectTime
        return if (time != null) {
            application.getString(
                R.string.kTakeEffectTimeEX,
                time.toString("yyyy-MM-dd HH:mm:ss")
            )
        } else {
            application.getString(
                R.string.kReleaseTimeEX,
                releaseTime!!.toString("yyyy-MM-dd HH:mm:ss")
            )
        }
    }

    /**
     * Logs an analytics event, then asks to republish only this terminal; used as the row action
     * for failed and cancelled tabs.
     */
    private fun republishTerminal(terminal: SchedulePlanStateResult.Terminal) {
        MobclickAgent.onEvent(analytics.application, "PRESENT_REPRESENT")
        republishRequest.setValue(
            ScheduleRepublish(planId, RepublishReleaseType.BY_TERMINAL, listOf(terminal.terminalNo))
        )
    }

    // The names the plan detail screen and its helpers use for the members above.

    val planInfo: LiveData<PagedList<TerminalStatusItem>>
        get() = terminals

    val renderProgramListToast: LiveData<TerminalCount>
        get() = terminalCountLive

    val planProgress: LiveData<Resource<BatchProgressStatus>>
        get() = batchProgressResult

    val cancelReleaseTask: LiveData<Resource<Unit>>
        get() = cancelResult

    val removeReleaseTask: LiveData<Resource<Unit>>
        get() = republishResult

    val terminalItems: LiveData<PagedList<TerminalStatusItem>>
        get() = allTerminals

    /**
     * Only stores the id; nothing is queried until a tab is loaded.
     */
    fun loadPlan(id: Int) {
        planId = id
    }

    /**
     * selectedIndex starts at 0, so showTab(0) on a fresh ViewModel does nothing; the first tab
     * has to be started with refreshList(0).
     */
    fun showTab(index: Int) = selectTab(index)

    /**
     * Calls loadTab, not refreshTab, so the tab's search is rebuilt rather than refreshed.
     */
    fun refreshList(index: Int) = loadTab(index)

    fun syncItems() = reloadSelectedTab()

    fun refreshPlan() = reloadSelectedTab()

    fun releaseAgain(terminal: SchedulePlanStateResult.Terminal) = republishTerminal(terminal)

    /**
     * Drops pending poll messages so the Handler stops re-posting once the ViewModel is gone.
     */
    override fun onCleared() {
        progressHandler.removeCallbacksAndMessages(null)
    }
}
