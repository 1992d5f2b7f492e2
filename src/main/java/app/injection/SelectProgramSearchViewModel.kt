/*
 * Runs a name search over approved programs while tracking which programs are picked. A non-blank
 * programName becomes a ProgramSearch on searchParams, which the repository turns into a paged
 * listing exposed as items, load state and refresh state. Search terms are stored newest-first in
 * preferences and replayed as history until the first search. initPrograms seeds the selection and
 * the limit, and preset items call itemChecked, which enforces maxSelectCount and renumbers
 * sortIndex. The getters report the final picks and the original ids that were unchecked.
 */
package app.injection

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.template.ProgramRepository
import app.analytics.AnalyticsTracker
import app.data.picture.ProgramPictureStore
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.prefs.AppPreferences
import app.schedule.loop.selection.ProgramItemModel
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.asProgramResolution
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import log.core.LogRegistry

class SelectProgramSearchViewModel(
    private val programRepository: ProgramRepository,
    private val scheduleCache: AppPreferences,
    private val searchTracker: AnalyticsTracker,
    internal val resolutionProvider: ProgramPictureStore,
    private val application: Application
) : ObservableViewModel() {

    // 是否查询过
    private var searchPerformed = false
    // 搜索历史
    private var searchHistory: List<String> = emptyList()
    private val searchParams = MutableLiveData<ProgramSearch>()
    private val historyLiveData = SingleLiveEvent<List<String>?>()

    @get:Bindable
    var programName = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.programName)
        }

    // -----------------------------
    // Search Result
    // -----------------------------
    private val searchResults = Transformations.map(searchParams) {
        // Maps every ProgramSearch to a new listing, and the three switchMaps below follow
        // whichever listing is current, so a new search replaces items and both states together.
        programRepository.searchProgramPages(50, it)
    }

    private val programList = Transformations.switchMap(searchResults) { it.mapPages(ProgramItemResolver(this)) }
    private val loadState = Transformations.switchMap(searchResults) { it.networkState }
    private val emptyState = Transformations.switchMap(searchResults) { it.refreshState }

    // -----------------------------
    // Selection
    // -----------------------------
    internal val toastMessage = SingleLiveEvent<String?>()

    /**
     * Current picks in order; their positions define sortIndex and the order getSelectedPrograms
     * returns.
     */
    private val selectedItems = TrackedList<ProgramItemModel>(this)
    internal var itemList: MutableList<ProgramItemModel> = ArrayList()

    // -----------------------------
    // Init
    // -----------------------------
    private val multiSelectEnabled: Boolean = true
    internal var maxSelectCount = 8
    private var screenType = ScheduleScreenType.Portrait

    // -----------------------------
    // Get
    // -----------------------------
    fun getSearchHistory(): LiveData<List<String>?> = historyLiveData
    fun getToastMessage(): LiveData<String?> = toastMessage
    fun getLoadState(): LiveData<PageNetworkState> = loadState
    fun getPrograms(): LiveData<PagedList<ProgramItemModel>> = programList

    fun getEmptyState(): LiveData<PageNetworkState> = emptyState

    fun getSelectedPrograms(): Array<SelectedProgramVo> =
        selectedItems.map { SelectedProgramVo(it.programId, it.programName, it.programType, it.firstProgramId) }
            .toTypedArray()

    // 先创建 [删除ID列表]：将此页面删掉的节目保存下来
    // 在创建 [已选中节目ID列表]：将此页面选中的节目保存下来
    // 最后只返回原始ID列表中的ID把 [删除ID列表]中不在 [已选中节目ID列表]中的ID筛选出来
    fun getSelectedIds(): List<Int> {
        // Example: originalIds [1, 2, 3], removedIds {2, 5, 3} and 3 checked again gives [2]; 5
        // was never original and 3 is still selected.
        val selectedIds = this.selectedItems.map { programItem: ProgramItemModel -> programItem.programId }
        val result: MutableList<Int> = ArrayList()

        for (id in this.removedIds) {
            if (this.originalIds.contains(id) && !selectedIds.contains(id)) {
                result.add(id)
            }
        }

        return result
    }
    /**
     * Only grows: every uncheck adds the id, and a later re-check is filtered out by
     * getSelectedIds instead of being removed here.
     */
    private val removedIds: MutableSet<Int> = LinkedHashSet()
    private var originalIds : List<Int> = listOf()

    fun isMultiSelectEnabled(): Boolean = multiSelectEnabled

    // -----------------------------
    // Actions
    // -----------------------------
    fun retry() {
        // Does nothing until a search has produced a listing.
        searchResults.value?.refresh?.invoke()
    }

    fun search() {
        if (programName.isBlank()) {
            LogRegistry.debug(TAG,"search: [do noting if programName is blank]")
            return
        }
        searchTracker.trackProgrammeSift(mapOf("name" to programName))

        // Null tells history observers there is nothing to list while results are shown.
        historyLiveData.value = null

        searchPerformed = true
        // Only approved programs whose names match are requested, limited to the one resolution
        // that matches screenType.
        searchParams.value = ProgramSearch(
            approveState = listOf(ApproveState.APPROVED),
            programNameLike = programName,
            resolution = when (screenType) {
                ScheduleScreenType.Landscape -> listOf(Resolution.R_1920_1080.asProgramResolution())
                ScheduleScreenType.Portrait -> listOf(Resolution.R_1080_1920.asProgramResolution())
                ScheduleScreenType.SelfDefine -> listOf(Resolution.R_SELF_DEFINE.asProgramResolution(null, null))
            },
        )
        // Moves the term to the front without duplicates and keeps at most 16, e.g. [b, a, c]
        // searched with a gives [a, b, c].
        searchHistory = searchHistory
            .filter { it != programName }
            .toMutableList()
            .also { it.add(0, programName) }
            .take(16)

        scheduleCache.programHistories = searchHistory
    }

    /**
     * Clears storage, the in-memory copy and the observed list together, so a later search starts
     * from an empty history.
     */
    fun clearHistory() {
        scheduleCache.programHistories = emptyList()
        historyLiveData.value = emptyList()
        searchHistory = emptyList()
    }

    fun loadHistory() {
        // Stored history is shown only before the first search; afterwards null is emitted.
        if (!searchPerformed) {
            searchHistory = scheduleCache.programHistories
            historyLiveData.value = searchHistory
        } else {
            historyLiveData.value = null
        }
    }

    /**
     * Expected before any selection or search, since it sets the limit and the screen type that
     * search filters on.
     */
    fun initPrograms(
        screenType: ScheduleScreenType,
        selectedProgramArray: Array<out SelectedProgramVo>,
        maxCount: Int,
    ) {
        this.maxSelectCount = maxCount
        this.screenType = screenType
        // Remembered so getSelectedIds can report which of these were unchecked.
        originalIds = selectedProgramArray.map { it.id }

        // Each incoming program becomes a checked model numbered from 1 in array order, with
        // itemChecked as its callback; a limit of 1 passes 0 instead of 1.
        itemList = selectedProgramArray.mapIndexed { index, item->
            ProgramItemModel(
                item.id,
                item.name,
                item.programType,
                item.firstProgramId,
                resolutionProvider,
                true,
                index + 1,
                if (maxCount == 1) 0 else 1,
                ::itemChecked,
            )
        }.toMutableList()
        selectedItems.clear()
        selectedItems.addAll(itemList)
    }

    internal fun itemChecked(
        checked: Boolean,
        selected: ProgramItemModel,
    ) {
        // Checking an already selected item is a no-op, so repeated callbacks cannot add it twice.
        if (checked) {
            if (selectedItems.contains(selected)) {
                // ignore
                return
            } else {
                // Example with limit 8: an eighth pick is accepted, and a ninth shows the toast
                // and has its checkbox reset to false.
                if (selectedItems.size >= maxSelectCount) {
                    if (maxSelectCount != 1) {
                        toastMessage.value =
                            application.getString(R.string.kMaxProgramAddError)
                        selected.checked = false
                        return
                    } else {
                        // With a limit of 1 the pick is not refused: the oldest selected item is
                        // unchecked and the new one is still added.
                        val firstItem = selectedItems.first
                        firstItem.checked = false
                    }
                }
                selectedItems.add(selected)
            }
        } else {
            selectedItems.remove(selected)
            // Recorded even for programs picked on this screen; getSelectedIds later keeps only
            // ids that were in originalIds.
            removedIds.add(selected.programId)
        }

        // Renumbers positions from 1 after any change, e.g. removing B from [A, B, C] leaves A=1,
        // C=2.
        selectedItems.forEachIndexed { index, item ->
            item.sortIndex = (index + 1)
        }
    }

    companion object {

        private const val TAG = "SelectProgramSearchViewModel"
    }
}
