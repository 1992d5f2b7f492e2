package com.hikvision.infopub.ui.terminal.select

/** Retry of the picker search's load-more row: runs the search for the keyword again. */
class SearchRefreshAction(private val fragment: TerminalSelectSearchFragment) : () -> Unit {
    override fun invoke() {
        TerminalSelectSearchFragment.viewModelOf(fragment).search()
    }
}
