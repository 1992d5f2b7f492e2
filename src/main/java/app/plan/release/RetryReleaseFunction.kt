/*
 * Terminal action that passes the terminal to the view model's releaseAgain, the same as
 * ReleaseAgainFunction.
 */
package app.plan.release

import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult

class RetryReleaseFunction(
    private val viewModel: PlanDetailViewModel
) : Function1<SchedulePlanStateResult.Terminal, Unit> {

    override fun invoke(terminal: SchedulePlanStateResult.Terminal) {
        viewModel.releaseAgain(terminal)
    }
}
