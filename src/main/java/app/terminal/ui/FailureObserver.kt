/*
 * Casts each value to PageNetworkState and hands it to the list adapter. When the status is
 * FAILED, it also shows the state's error through ErrorMapper on the list fragment.
 */
package app.terminal.ui

import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import app.error.ErrorMapper
import app.state.TerminalItemAdapter

class FailureObserver<T>(private val mView: TerminalListFragment, private val presenter: TerminalItemAdapter) : Observer<T> {

    override fun onChanged(t: T) {
        val state = t as PageNetworkState
        presenter.setNetworkState(state)

        if (state.status == NetworkStatus.FAILED) {
            ErrorMapper.showError(mView, state.error!!)
        }
    }
}
