/*
 * Multi-select view model for release plans. Each loaded page of plans is wrapped into selectable
 * items, and checked items collect in selectedList up to maxCount. maxCount starts at 100 and is
 * replaced by the server limit once loadCapabilities succeeds. Each finished load clears the
 * selection.
 */
package app.plan.release

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.common.data.Result
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.filter.TrackedList
import app.provider.release.task.SelectablePlanItem as ReleaseMultiItemViewModel
import app.release.data.ReleaseRepository
import com.hikvision.focsign.mobile.R
import kotlinx.coroutines.launch

class ReleasePlanMultiViewModel(
    releaseRepository: ReleaseRepository,
    private val repository: UserRepository,
    val analytics: AnalyticsTracker
) : PlanListViewModel(releaseRepository) {

    var maxCount: Int = 100

    val selectedCount: Int
        get() = selectedList.size

    val maxCountEvent = SingleLiveEvent<Int?>()

    val selectedItems = planResult.switchMap { result ->
        result.mapPages(ReleaseItemFactory(this))
    }
    val selectedList = TrackedList<ReleaseMultiItemViewModel>(this)

    /**
     * This is true only when a permission object exists and reports insertion as disabled, and a
     * null permission gives false.
     */
    val insertMessageDisabled = repository.permission?.isInsertMessageEnabled == false

    val canSelectMore = MutableLiveData<Boolean>()

    fun computeCanSelectMore(): Boolean {
        val selected = selectedList.size
        // An empty or missing item list counts as maxCount. For example, with maxCount 100 and 30
        // items, 29 selected gives 29 < 30, which is true, while 30 selected gives false.
        val total = selectedItems.value?.size.let { if (it == 0) null else it } ?: maxCount
        return selected < minOf(maxCount, total)
    }

    fun hasSelection() = selectedList.isNotEmpty()

    override fun onLoaded() = selectedList.clear()

    fun resetCanSelectMore() = canSelectMore.setValue(false)

    fun updateCanSelectMore() = canSelectMore.setValue(computeCanSelectMore())

    fun confirmDelete() {
        // The confirmation text id is paired with a callback that, once run, logs the count and
        // publishes the selected plan ids.
        dialogEvents.value = (R.string.kConfirmDeleteRelease to {
            analytics.trackPresentDeleteHistory(selectedList.size)
            selectedIndices.value = selectedList.map { it.plan.planId }
        })
    }

    fun loadCapabilities() = viewModelScope.launch {
        val result = repository.getServerCapabilities()
        if (result is Result.Success) maxCount = result.value.maxDelSchedulePlanNum
    }
}
