/*
 * Forwards every observed page network state, null included, straight to the adapter's
 * setNetworkState.
 */
package app.program.release

import androidx.lifecycle.Observer
import app.common.data.PageNetworkState
import app.program.list.ProgramSelectAdapter

class ProgramObserver(private val presenter: ProgramSelectAdapter) : Observer<PageNetworkState> {
    override fun onChanged(it: PageNetworkState?) {
        presenter.setNetworkState(it)
    }
}
