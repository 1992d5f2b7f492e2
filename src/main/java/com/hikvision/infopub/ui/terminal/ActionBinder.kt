package com.hikvision.infopub.ui.terminal

import androidx.lifecycle.Observer
import app.common.data.PageNetworkState
import app.state.TerminalItemAdapter

/** The load state of the search's pages: the load-more row follows it. */
class ActionBinder(private val adapter: TerminalItemAdapter) : Observer<PageNetworkState> {
    override fun onChanged(state: PageNetworkState?) {
        adapter.setNetworkState(state)
    }
}
