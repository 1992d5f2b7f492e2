/*
 * Backs a multi-select screen for programs. Setting `searchParams` through `search` yields one
 * paged search result. That result is mapped into selectable item view models and two
 * network-state streams. `submitDelete` and `submitApprove` each write a trigger LiveData, and a
 * `switchMap` turns that into a repository operation whose outcome is exposed through `toOneShot`.
 * `maxSelect` starts at 100, can be replaced by the server capability, and `canSelectMore` uses it
 * to cap how many items `selectedList` may hold.
 */
package app.program.release

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.Resource
import app.common.data.Result
import app.common.data.SearchPagingResult
import app.ralrato.api.ServerRouter.ServerType
import app.data.picture.ProgramPictureStore
import app.common.data.template.DeleteProgramsTask
import app.common.data.template.ProgramRepository
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.program.list.ProgramItemViewModel
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import app.util.toOneShot
import kotlinx.coroutines.launch
import log.once.OneShot
import kotlin.math.min

/**
 * 多选场景下统一处理节目.
 */
class MultiOperateProgramViewModel(
    private val repository: ProgramRepository,
    private val analytics: AnalyticsTracker,
    internal val capabilityRepo: ProgramPictureStore,
    private val connectionConfig: UserRepository,
    application: Application,
) : ObservableViewModel() {

    /**
     * 批量删除.
     */
    internal val batchResults: LiveData<OneShot<Resource<Unit>>>

    internal val maxSelectedCount = SingleLiveEvent<Int>()

    /**
     * 被选中的节目.
     */
    private val selectedIds = MutableLiveData<List<Int>>()

    /**
     * 批量操作.
     */
    internal val batchResult: LiveData<OneShot<Resource<Unit>>>
    /**
     * Trigger for batch approval: each value set by `submitApprove` starts one
     * `updateProgramBatchAsync` call.
     */
    private val batchInfo = MutableLiveData<ProgramBatchInfo>()

    /**
     * 节目搜索条件.
     */
    private val searchParams = MutableLiveData<ProgramSearch>()

    /**
     * Holds one paging result per search. Its paged list, network state, refresh state and refresh
     * callback feed `selectedItems`, the two state streams and `runPendingCallback`.
     */
    private val programPage: LiveData<SearchPagingResult<Program>>

    /**
     * 进行节目选择用.
     */
    internal val selectedItems: LiveData<PagedList<ProgramItemViewModel>>

    /**
     * 外部使用, 进行网络状态分发.
     */
    private val selectedCountState: LiveData<PageNetworkState>

    /**
     * Refresh state of the current search, exposed through `getProgramCount`.
     */
    private val programCountState: LiveData<PageNetworkState>

    /**
     * 是否直连.
     */
    private val directConnect: Boolean

    /**
     * 最大可以选择的数量.
     */
    internal var maxSelect = 100

    /**
     * 已选中的节目列表.
     */
    internal val selectedList = TrackedList<ProgramItemViewModel>(this)

    init {
        // For each new id list, posts a loading state into a fresh LiveData and hands that
        // LiveData and the ids to a `DeleteProgramsTask` on the repository executor. `switchMap`
        // keeps only the newest request's LiveData as the source.
        batchResults = selectedIds.switchMap {
            val executor = repository.executor
            val result = MutableLiveData<Resource<Unit>>()
            result.postValue(Resource.loading())
            executor.execute(DeleteProgramsTask(result, repository, it))
            result
        }.toOneShot()

        batchResult = batchInfo.switchMap {
            repository.updateProgramBatchAsync(it)
        }.toOneShot()

        /*
         * pagedList 分发.
         */
        programPage = searchParams.map {
            // Each search asks the repository for pages of 50.
            repository.searchProgramPages(50, it)
        }

        // Every loaded `Program` is wrapped by `ProgramItemFactory`, which receives this view
        // model so items can reach the selection state.
        selectedItems = programPage.switchMap { receiver ->
            receiver.mapPages(ProgramItemFactory(ItemSource(application, this@MultiOperateProgramViewModel)))
        }

        // Mode 0 selects the network state and mode 1 the refresh state of the same paging result.
        selectedCountState = Transformations.switchMap(programPage, ResultMapper(0))
        programCountState = Transformations.switchMap(programPage, ResultMapper(1))
        // Read once at construction, so a later change of server type is not reflected here.
        directConnect = connectionConfig.session.serverType == ServerType.DirectConnect
    }

    fun submitApprove(isPass: Boolean, reason: String?) {
        // Pass maps to APPROVED and any rejection to NOT_PASS. The reason becomes the remarks, and
        // the ids are copied from `selectedList` at call time.
        batchInfo.value = ProgramBatchInfo(BatchInfoOperatorType.Approve, approveRemarks = reason,
            approveState = if (isPass) ApproveState.APPROVED else ApproveState.NOT_PASS,
            programIdList = selectedList.map { it.program.id })
        analytics.trackProgrammeCheck(selectedList.size)
    }

    /**
     * 使用[maxSelect]来控制最大选择.
     */
    fun setMaxSelect(count: Int) {
        maxSelect = count
    }

    fun toggleSelectAll() {
        // When more items can still be selected, every loaded item is checked; otherwise every
        // loaded item is unchecked. Example: 30 items loaded and 30 selected gives false, so all
        // are unchecked.
        val targetState = canSelectMore()
        selectedItems.value?.forEach {
            it.setChecked(targetState)
        }
    }

    /**
     * 提交删除命令.
     */
    fun submitDelete() {
        // A new list here starts a new delete through the `batchResults` chain.
        selectedIds.value = selectedList.map { it.program.id }
        analytics.trackProgrammeDelete(selectedList.size)
    }

    /**
     * 检测当前服务器最大支持的删除项.
     */
    fun loadCapabilities() = viewModelScope.launch {
        val result = connectionConfig.getServerCapabilities()
        // Only a successful response changes the limit; on failure `maxSelect` keeps its previous
        // value, 100 by default.
        if (result is Result.Success) {
            setMaxSelect(result.value.maxDelProgramNum)
        }
    }

    /**
     * 外部使用.
     */
    fun getSelectedList() = selectedList

    fun getBatchResults(): LiveData<OneShot<Resource<Unit>>> = batchResults

    /**
     * The cast exposes the event only as a read-only `LiveData`.
     */
    fun getSelectedCount() = maxSelectedCount as LiveData<Int>

    fun getBatchResult(): LiveData<OneShot<Resource<Unit>>> = batchResult

    /**
     * Returns the network state (mode 0) of the current search.
     */
    fun getProgramPage(): LiveData<PageNetworkState> = selectedCountState

    fun getSelectedItems(): LiveData<PagedList<ProgramItemViewModel>> = selectedItems

    fun getProgramCount(): LiveData<PageNetworkState> = programCountState

    fun selectedSize() = selectedList.size

    fun canSelectMore(): Boolean {
        // The limit is the smaller of `maxSelect` and the loaded item count; a missing or empty
        // list falls back to `maxSelect`. Example: with `maxSelect` 100 and 40 items loaded, 39
        // selected gives true and 40 gives false.
        val target = selectedItems.value?.size?.takeIf { it != 0 } ?: maxSelect
        return selectedList.size < min(maxSelect, target)
    }

    fun isDirectConnect() = directConnect

    fun runPendingCallback() {
        // Does nothing until a search has produced a result.
        programPage.value?.refresh?.invoke()
    }

    fun search(search: ProgramSearch) {
        searchParams.value = search
    }
}
