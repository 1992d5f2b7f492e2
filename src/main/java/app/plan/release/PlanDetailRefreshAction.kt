/*
 * Callback that asks the fragment's view model to refresh the plan.
 */
package app.plan.release

import com.hikvision.ralrato.ui.plan.PlanDetailFragment

class PlanDetailRefreshAction(
    private val fragment: PlanDetailFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.getViewModelOf().refreshPlan()
    }
}
