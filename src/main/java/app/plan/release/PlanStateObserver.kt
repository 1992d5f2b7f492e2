/*
 * Stores each received page network state as the adapter's initialState, so the adapter keeps the
 * latest one.
 */
package app.plan.release

import androidx.lifecycle.Observer
import app.common.data.PageNetworkState
import app.provider.release.task.PlanListAdapter

class PlanStateObserver(
    private val owner: PlanListAdapter
) : Observer<PageNetworkState> {

    override fun onChanged(value: PageNetworkState) {
        owner.initialState = value
    }
}
