/*
 * Manages programs already chosen for a schedule alongside a paged browse of all approved programs
 * at the screen's resolution. setup seeds itemList and selectedPrograms from the incoming
 * selection and starts the query. updateSelection then merges another selection array, checking
 * loaded page items or appending new models, and unchecks deleted ids. itemChecked enforces
 * maxSelectCount and keeps each sortIndex equal to the item's 1-based position in itemList.
 */
package app.injection

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.base.ObservableViewModel
import app.common.data.PageNetworkState
import app.common.data.template.ProgramRepository
import app.data.picture.ProgramPictureStore
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.schedule.loop.selection.ProgramItemModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.Resolution
import com.hikvision.ralrato.obj.asProgramResolution
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo

class SelectedProgramViewModel(
    private val application: Application,
    private val programRepository: ProgramRepository,
    internal val resolutionProvider: ProgramPictureStore,
) : ObservableViewModel() {

    private val searchParams = MutableLiveData<ProgramSearch>()

    // -----------------------------
    // Search Result
    // -----------------------------
    private val searchResults = Transformations.map(searchParams) {
        // A new ProgramSearch swaps the listing, and programs, loadState and emptyState follow it
        // through switchMap.
        programRepository.searchProgramPages(48, it)
    }

    internal val programs = Transformations.switchMap(searchResults) { it.mapPages(ProgramItemUpdater(this)) }
    internal val loadState = Transformations.switchMap(searchResults) { it.networkState }
    internal val emptyState = Transformations.switchMap(searchResults) { it.refreshState }

    // -----------------------------
    // Selection
    // -----------------------------
    internal val toastMessage = SingleLiveEvent<String>()
    internal var maxSelectCount = 8

    /**
     * Models built from incoming selections; itemChecked looks here by id to remove preset
     * entries.
     */
    internal var selectedPrograms: MutableList<ProgramItemModel> = ArrayList()

    /**
     * Ordered current selection whose positions become sortIndex.
     */
    val itemList: TrackedList<ProgramItemModel> = TrackedList(this)

    // -----------------------------
    // Get
    // -----------------------------
    fun getToastMessage(): LiveData<String> = toastMessage
    fun getLoadState(): LiveData<PageNetworkState> = loadState
    fun getPrograms(): LiveData<PagedList<ProgramItemModel>> = programs
    fun getEmptyState(): LiveData<PageNetworkState> = emptyState

    fun retry() {
        searchResults.value?.refresh?.invoke()
    }

    // -----------------------------
    // Init
    // -----------------------------
    fun setup(
        screenType: ScheduleScreenType,
        selectedProgramArray: Array<SelectedProgramVo>,
        maxCount: Int,
    ) {
        this.maxSelectCount = maxCount

        // Each preset program becomes a checked model numbered from 1 in array order; a limit of 1
        // passes 0 rather than 1.
        selectedPrograms = selectedProgramArray.mapIndexed { index, item ->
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

        itemList.clear()
        itemList.addAll(selectedPrograms)

        // No name filter: every approved program at the resolution chosen by screenType.
        searchParams.value = ProgramSearch(
            approveState = listOf(ApproveState.APPROVED),
            resolution = when (screenType) {
                ScheduleScreenType.Landscape -> listOf(Resolution.R_1920_1080.asProgramResolution())
                ScheduleScreenType.Portrait -> listOf(Resolution.R_1080_1920.asProgramResolution())
                ScheduleScreenType.SelfDefine -> listOf(Resolution.R_SELF_DEFINE.asProgramResolution(null, null))
            }
        )
    }

    fun updateSelection(selectedArray: Array<SelectedProgramVo>, deletedIds: List<Int>) {
        // Snapshot of ids taken before merging; ids added during the loop are not in it.
        val originalList = itemList.map { it.programId }
        // Only pages already loaded can be matched; with no list yet, every new id becomes a fresh
        // model.
        var checkedListTemp = programs.value ?: emptyList()
        var index = 0

        selectedArray.forEach {
            // Counts array positions from 1, including ids already present, so a new model's
            // provisional sortIndex is its position in selectedArray.
            index += 1
            if (!originalList.contains(it.id)) {
                val temp = checkedListTemp.firstOrNull { item -> item.programId == it.id }
                // A loaded copy is checked in place rather than duplicated.
                if (temp != null) {
                    temp.checked = true
                } else {
                    val programModel = ProgramItemModel(
                        it.id,
                        it.name,
                        it.programType,
                        it.firstProgramId,
                        resolutionProvider,
                        true,
                        index,
                        if (maxSelectCount == 1) 0 else 1,
                        ::itemChecked,
                    )

                    // Example: itemList ids [1, 2] and selectedArray [1, 2, 7] with 7 not loaded
                    // appends a model for 7 with sortIndex 3 to both lists.
                    selectedPrograms.add(programModel)
                    itemList.add(programModel)
                }
            }
        }

        // Deleted ids are unchecked after merging, so an id that is both re-added and deleted ends
        // up unchecked.
        itemList.filter { deletedIds.contains(it.programId) }.forEach {
            it.checked = false
        }

        // Positions are renumbered from 1 whatever the merge did.
        itemList.forEachIndexed { indexS, item ->
            item.sortIndex = (indexS + 1)
        }
    }

    internal fun itemChecked(
        checked: Boolean,
        selected: ProgramItemModel,
    ) {

        if (checked) {
            if (itemList.contains(selected)) {
                // ignore
                return
            } else {
                // At the limit, limits above 1 refuse with a toast and reset the checkbox, while a
                // limit of 1 unchecks the first item and still adds the new one.
                if (itemList.size >= maxSelectCount) {
                    if (maxSelectCount != 1) {
                        toastMessage.value =
                            application.getString(R.string.kMaxProgramAddError)
                        selected.checked = false
                        return
                    } else {
                        val firstItem = itemList.first
                        firstItem.checked = false
                    }
                }
                itemList.add(selected)
            }
        } else {
            // Matching by id lets unchecking a paged copy remove the preset or merged model for
            // the same program; the last match is taken.
            val unselectedItem = selectedPrograms.lastOrNull { item ->
                item.programId == selected.programId
            }
            if (unselectedItem != null) {
                selectedPrograms.remove(unselectedItem)
                itemList.remove(unselectedItem)
                selected.checked = true

                // Renumbers here because the early return skips the final renumbering.
                itemList.forEachIndexed { indexS, item ->
                    item.sortIndex = (indexS + 1)
                }
                return
            }
            // Items picked from pages are removed by identity.
            itemList.remove(selected)
        }

        itemList.forEachIndexed { index, item ->
            item.sortIndex = (index + 1)
        }
    }
}
