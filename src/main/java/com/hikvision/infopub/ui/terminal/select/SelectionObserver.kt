package com.hikvision.infopub.ui.terminal.select

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.main.SearchViewModel
import app.provider.panel.TerminalSelectListViewModel
import app.state.SearchResultItem
import app.state.TerminalSearchAdapter

/**
 * Shows the picker's rows. The ids the opening screen handed over (SearchViewModel.setSelectedIds)
 * are taken once and shown as checked.
 */
class SelectionObserver(
    private val adapter: TerminalSearchAdapter,
    private val searchViewModel: SearchViewModel,
    private val viewModel: TerminalSelectListViewModel
) : Observer<PagedList<SearchResultItem>> {
    override fun onChanged(list: PagedList<SearchResultItem>?) {
        searchViewModel.takeSelectedIds()?.let { viewModel.preselect(it) }
        list?.snapshot()?.forEach { if (it != null) viewModel.markChecked(it) }
        adapter.submitList(list)
        viewModel.onItemsShown()
    }
}
