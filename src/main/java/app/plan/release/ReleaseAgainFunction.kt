/*
 * Terminal action that hands the given terminal to the view model's releaseAgain and does nothing
 * else.
 */
package app.plan.release

import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult

class ReleaseAgainFunction(
    private val viewModel: PlanDetailViewModel
) : Function1<SchedulePlanStateResult.Terminal, Unit> {

    override fun invoke(terminal: SchedulePlanStateResult.Terminal) {
        viewModel.releaseAgain(terminal)
    }
}
