/*
 * Backs schedule search and batch operations. A search query drives a paged list of checkable
 * schedule items and its load states, and a tracked selection feeds batch delete and approve
 * requests. Each request sets a MutableLiveData, whose switchMap starts the repository work, and
 * the results come back as one-shot events. The selection limit combines maxSelect with the number
 * of loaded items.
 */
package app.schedule.search

import android.app.Application
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.PageNetworkState as NetworkState
import app.common.data.Resource
import app.common.data.SearchPagingResult
import app.common.event.Event
import app.common.event.toEvent
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.ralrato.api.ServerRouter.ServerType
import app.injection.schedule.ScheduleCheckableItem
import app.schedule.ScheduleIdsTask
import app.schedule.ScheduleRepository
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch

class ScheduleSearchViewModel(
    private val repository: ScheduleRepository,
    private val config: UserRepository,
    private val navigator: AnalyticsTracker,
    val application: Application
) : ObservableViewModel() {

    /**
     * Read once at construction; later session changes do not update it.
     */
    private val isDirectConnect: Boolean = config.session.serverType == ServerType.DirectConnect
    private val _selectedCount = SingleLiveEvent<Int>()
    private val selectedIds = MutableLiveData<List<Int>>()
    /**
     * Each new id list posts a loading state, then runs ScheduleIdsTask on the repository's
     * executor, and the task reports into the same output.
     */
    private val _selectedIdsLive = selectedIds.switchMap {
        val output = MutableLiveData<Resource<Unit>>()
        output.postValue(Resource.loading())
        repository.executor.execute(ScheduleIdsTask(output, repository, it))
        output
    }.toEvent()
    private val approveInfo = MutableLiveData<PlayScheduleBatchInfo>()
    private val _approveResult = approveInfo.switchMap {
        repository.batchUpdate(it)
    }.toEvent()
    private val searchQuery = MutableLiveData<ScheduleSearch>()
    /**
     * Page size is 50, and each new query builds a fresh paged result.
     */
    private val searchResult = searchQuery.map {
        repository.getSchedulePagedList(50, it)
    }
    private val itemsResult = searchResult.switchMap { it.mapPages(CheckableItemFactory(this)) }
    /**
     * Field 0 picks networkState and field 1 picks refreshState, so pageCount carries the network
     * state and totalCount carries the refresh state.
     */
    private val _pageCount = searchResult.switchMap(FieldSelector(0)::apply)
    private val _totalCount = searchResult.switchMap(FieldSelector(1)::apply)
    var maxSelect: Int = 100
    val selection = TrackedList<ScheduleCheckableItem>(this)

    val approveResult: LiveData<Event<Resource<Unit>>> get() = _approveResult
    val selectedIdsLive get() = _selectedIdsLive
    val selectedCount: MutableLiveData<Int> get() = _selectedCount
    val pageCount: LiveData<NetworkState> get() = _pageCount
    val items: LiveData<PagedList<ScheduleCheckableItem>> get() = itemsResult
    val totalCount: LiveData<NetworkState> get() = _totalCount
    val selectedSize get() = selection.size
    // An empty or missing page list counts as maxSelect.
    val maxSelectNotExceeded get() = selectedSize < minOf(maxSelect, items.value?.size?.takeIf { it != 0 } ?: maxSelect)
    val directConnect get() = isDirectConnect

    fun search(search: ScheduleSearch) {
        searchQuery.value = search
    }

    fun runPending() {
        // Does nothing until a search has produced a result, or when that result has no refresh
        // function.
        searchResult.value?.refresh?.invoke()
    }

    fun deleteSelected() {
        // Setting the ids starts the switchMap above, and the result arrives through
        // selectedIdsLive.
        selectedIds.value = selection.map { it.schedule.id }
        navigator.trackScheduleDelete(selection.size)
    }

    fun approve(approved: Boolean, remarks: String?) {
        // A rejection maps to NOT_PASS; the id list is a snapshot of the selection at the time of
        // the call.
        approveInfo.value = PlayScheduleBatchInfo(
            operatorType = BatchInfoOperatorType.Approve,
            approveState = if (approved) ApproveState.APPROVED else ApproveState.NOT_PASS,
            approveRemarks = remarks,
            scheduleIdList = selection.map { it.schedule.id }.toMutableList()
        )
        navigator.trackScheduleCheck()
    }

    fun selectAll() {
        // Computed once before the loop. Below the limit every loaded item is checked; at or above
        // it every loaded item is unchecked. Before the list loads, nothing happens.
        val checked = maxSelectNotExceeded
        items.value?.forEach { it.setChecked(checked) }
    }

    /**
     * Any field other than 0 or 1 throws NullPointerException.
     */
    class FieldSelector(private val field: Int) : Function<SearchPagingResult<PlaySchedule>, LiveData<NetworkState>> {
        override fun apply(input: SearchPagingResult<PlaySchedule>): LiveData<NetworkState> =
            when (field) {
                0 -> input.networkState
                1 -> input.refreshState
                else -> throw NullPointerException()
            }
    }
}
