/*
 * Zero-argument callback that makes the batch screen's view model call runPending.
 */
package app.schedule.search

import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment

class ProcessLambda(private val fragment: MultiOperateScheduleFragment) : Function0<Unit> {

    override fun invoke() {
        MultiOperateScheduleFragment.accessViewModel(fragment).runPending()
    }
}
