/*
 * Terminal action that ignores the terminal it is given and does nothing.
 */
package app.plan.release

import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult

object NoOpTerminalFunction : Function1<SchedulePlanStateResult.Terminal, Unit> {

    override fun invoke(terminal: SchedulePlanStateResult.Terminal) {}
}
