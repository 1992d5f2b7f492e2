package com.hikvision.infopub.ui.terminal.select

import app.provider.panel.TerminalSelectListViewModel

/** Retry of the picker's load-more row: loads the current search again. */
class InvokeCallbackAction(private val viewModel: TerminalSelectListViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
