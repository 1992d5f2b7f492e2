/*
 * Passes each paged list of the terminal search to TerminalItemAdapter, casting the untyped rows
 * to TerminalItem.
 */
package com.hikvision.infopub.ui.terminal

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.state.TerminalItem
import app.state.TerminalItemAdapter

/** Shows the rows of a terminal search. */
class StateBinder(private val adapter: TerminalItemAdapter) : Observer<PagedList<Any>> {
    override fun onChanged(items: PagedList<Any>?) {
        @Suppress("UNCHECKED_CAST")
        adapter.submitList(items as PagedList<TerminalItem>?)
    }
}
