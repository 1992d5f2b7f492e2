/*
 * Per-terminal cancel action: it logs the cancel in analytics, then posts a request through
 * cancelRequest to cancel this plan's release on the one given terminal, by terminal and of task
 * type.
 */
package app.plan.release

import com.hikvision.ralrato.obj.NoType
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.terminal.CancelReleaseType
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel

class CancelReleaseFunction(
    private val viewModel: PlanDetailViewModel
) : Function1<SchedulePlanStateResult.Terminal, Unit> {

    override fun invoke(terminal: SchedulePlanStateResult.Terminal) {
        viewModel.analytics.trackPresentCancel()
        viewModel.cancelRequest.value = ReleaseCancel(
            viewModel.planId,
            CancelReleaseType.BY_TERMINAL,
            NoType.TASK,
            listOf(terminal.terminalNo)
        )
    }
}
