/*
 * Holds the filter and search state for a plan list and turns it into paged results. Changing the
 * release state or info type, or calling refresh, rebuilds a PlanSearch from the current dates and
 * filters. planResult maps each search to a new paged source, and loadingState and errorState
 * follow that result's states. stashDates snapshots the dates and applyPendingDates writes the
 * snapshot back once. Separately, each value of selectedIndices runs a ReleaseListTask on the
 * repository executor, exposed as a one-shot.
 */
package app.plan.release

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.SearchPagingResult
import app.filter.SingleLiveEvent
import app.release.data.PlanSourceFactory
import app.release.data.ReleaseListTask
import app.release.data.ReleaseRepository
import app.release.data.ResultMapper
import app.search.paging.SearchDataSourceFactory
import app.util.pagedResult
import app.util.toOneShot
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.search.PlanSearch

open class PlanListViewModel(repository: ReleaseRepository) : ObservableViewModel() {

    class DateRange(val start: org.joda.time.DateTime?, val end: org.joda.time.DateTime?)

    private val refreshEvent = SingleLiveEvent<Unit>()
    val refreshEvents: LiveData<Unit>
        get() = refreshEvent
    val selectedIndices = MutableLiveData<List<Int>>()
    /**
     * Each new list of indices starts a fresh task whose LiveData first holds loading. switchMap
     * stops following the previous task's data.
     */
    val planList : LiveData<log.once.OneShot<Resource<Unit>>> = Transformations.switchMap(selectedIndices) {
        val data = MutableLiveData<Resource<Unit>>()
        data.postValue(Resource.loading())
        repository.executor.execute(ReleaseListTask(data, repository, it))
        return@switchMap data
    }.toOneShot()
    val dialogEvents = SingleLiveEvent<Pair<Int, () -> Unit>>()
    val dialogs: LiveData<Pair<Int, () -> Unit>>
        get() = dialogEvents
    private val searchInput = MutableLiveData<PlanSearch>()
    val planSearch: LiveData<PlanSearch>
        get() = searchInput
    /**
     * Both branches page 50 items, and a missing permission counts as enabled.
     */
    val planResult: LiveData<SearchPagingResult<Plan>> = Transformations.map(planSearch) {
        // Without the insert-message permission the plain search source is paged instead of the plan source
        val enabled = repository.source.permission?.isInsertMessageEnabled ?: true
        val result = if (!enabled) {
            val factory = SearchDataSourceFactory(repository.executor)
            val source = factory.pageLiveData
            pagedResult(50, factory, source, repository.executor, Transformations.switchMap(source, ResultMapper())) as SearchPagingResult<Plan>
        } else {
            val factory = PlanSourceFactory(
                    repository.api.currentApi, repository.executor, it
            )
            pagedResult(50, factory, factory.currentSource, repository.executor)
        }
        return@map result
    }
    val loadingState: LiveData<PageNetworkState> = Transformations.switchMap(planResult) { it.networkState }
    val errorState: LiveData<PageNetworkState> = Transformations.switchMap(planResult) { it.refreshState }
    private var pendingDates: DateRange? = null
    var startDate: org.joda.time.DateTime? = null
    var endDate: org.joda.time.DateTime? = null
    private var releaseState: TaskReleaseState = TaskReleaseState.ALL
    private var infoType: ReleaseInfoType? = null
    /**
     * Two list positions, both 0 by default, read and written by index from the filter UI.
     */
    val selectedPositions = intArrayOf(0, 0)

    /**
     * With no argument the search is rebuilt from the fields. A TimeSpan is added only when both
     * dates are set; for example, startDate set with endDate null gives an empty span list.
     * onLoaded runs after every call.
     */
    fun applySearch(searchInput: PlanSearch? = null) {
        this.searchInput.value = searchInput
                ?: PlanSearch(
                        if (startDate == null || endDate == null) {
                            emptyList()
                        } else {
                            listOf(TimeSpan(startDate!!, endDate!!))
                        }, taskReleaseState = releaseState, releaseInfoType = infoType
                )
        onLoaded()
    }

    fun refresh() {
        applySearch()
        refreshEvent.value = Unit
    }

    fun stashDates() {
        pendingDates = DateRange(startDate, endDate)
    }

    /**
     * Only a real change starts a new search, so picking the same state again does not reload.
     */
    fun setReleaseState(state: TaskReleaseState) {
        if (releaseState != state) {
            this.releaseState = state
            applySearch()
        }
    }

    /**
     * Only clears the dates and notifies observers. No search is started until applySearch runs.
     */
    fun clearDates() {
        startDate = null
        endDate = null
        notifyChange()
    }

    /**
     * Leaves the dates alone when nothing is stashed, but always drops the snapshot, so a second
     * call does nothing.
     */
    fun applyPendingDates() {
        val dates = pendingDates
        if (dates != null) {
            startDate = dates.start
            endDate = dates.end
            notifyChange()
        }
        pendingDates = null
    }

    /**
     * A null value is a valid choice, and reselecting the current value does not trigger a search.
     */
    fun setReleaseInfoType(it: ReleaseInfoType?) {
        if (infoType != it) {
            infoType = it
            applySearch()
        }
    }

    open fun onLoaded() {

    }

    fun onSearchCancelled() {
        // Does nothing when no search has produced a result yet.
        planResult.value?.retry?.invoke()
    }

    fun onPlanSearchFinished() {
        // Refreshes the current paged result, then runs the onLoaded hook.
        planResult.value?.refresh?.invoke()
        onLoaded()
    }
}
