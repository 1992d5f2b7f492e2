package app.plan.release

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.analytics.AnalyticsTracker
import app.common.data.Resource
import app.dispatch.UserRepository
import app.filter.SingleLiveEvent
import app.provider.release.task.ReleasePlanClickItem
import app.release.data.ReleaseRepository
import app.util.toOneShot
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.NoType
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.terminal.CancelReleaseType
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.umeng.analytics.MobclickAgent
import log.once.OneShot

/**
 * The release plan list of the main screen (tab 3): paged plans with the state, type and date
 * filters of PlanListViewModel, and the actions of each plan's menu (edit, cancel, delete) and
 * row (open the plan).
 */
class ReleasePlanListViewModel(
    private val releaseRepository: ReleaseRepository,
    userRepository: UserRepository,
    private val analytics: AnalyticsTracker
) : PlanListViewModel(releaseRepository) {

    /**
     * Without the insert-message permission the list stays empty (PlanListViewModel pages no
     * plans then), and the screen says why.
     */
    val isInsertMessageDisabled = userRepository.permission?.isInsertMessageEnabled == false

    val planItems: LiveData<PagedList<ReleasePlanClickItem>> = Transformations.switchMap(planResult) {
        it.mapPages { plan -> ReleasePlanClickItem(plan, ::onPlanAction) }
    }

    /**
     * Messages (string ids) shown as toasts.
     */
    val dialogEventQueue = SingleLiveEvent<Int>()

    /**
     * The id of a plan to edit.
     */
    val actionEvents = SingleLiveEvent<Int>()

    /**
     * A plan to open.
     */
    val resultEvents = SingleLiveEvent<Plan>()

    private val cancelInput = MutableLiveData<ReleaseCancel>()

    /**
     * The outcome of cancelling a plan's release, once per request.
     */
    val operationState: LiveData<OneShot<Resource<Unit>>> = Transformations.switchMap(cancelInput) {
        releaseRepository.cancelRelease(it)
    }.toOneShot()

    private var firstShow = true

    fun setFirstShow(value: Boolean) {
        firstShow = value
    }

    /**
     * Searches when the screen is shown first, or again after setFirstShow(true).
     */
    fun loadData() {
        if (firstShow) {
            applySearch()
        }
        firstShow = false
    }

    fun trackPresentSift() {
        MobclickAgent.onEvent(analytics.application, "PRESENT_SIFT")
    }

    /**
     * The filter sheet opened: the dates are kept, so that closing it without applying brings
     * them back.
     */
    fun onSheetExpanded() = stashDates()

    /**
     * Runs the failed page load again.
     */
    fun reload() = onSearchCancelled()

    /**
     * After a plan was cancelled or deleted: the list is loaded again.
     */
    fun navigateBack() = onPlanSearchFinished()

    /**
     * id is the menu item or, for a click on the row itself, the row's view id.
     */
    fun onPlanAction(id: Int, plan: Plan) {
        when (id) {
            R.id.edit -> actionEvents.value = plan.planId
            R.id.cancel_release -> {
                analytics.trackPresentCancel()
                cancelInput.value = ReleaseCancel(plan.planId, CancelReleaseType.CANCEL_ALL, NoType.TASK)
            }
            R.id.delete -> dialogEvents.value = R.string.kConfirmDeleteRelease to {
                analytics.trackPresentDeleteHistory(1)
                selectedIndices.value = listOf(plan.planId)
            }
            else -> resultEvents.value = plan
        }
    }
}
