package com.hikvision.infopub.ui.terminal

import androidx.lifecycle.Observer
import app.common.data.PageNetworkState
import app.state.TerminalItemAdapter

/** The load state of the search's first page: the load-more row shows only after it succeeded. */
class MessageBinder(private val adapter: TerminalItemAdapter) : Observer<PageNetworkState> {
    override fun onChanged(state: PageNetworkState?) {
        adapter.initialState = state
    }
}
