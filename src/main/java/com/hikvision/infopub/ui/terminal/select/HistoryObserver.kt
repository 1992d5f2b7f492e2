package com.hikvision.infopub.ui.terminal.select

import android.view.View
import androidx.lifecycle.Observer
import app.state.SearchHistoryAdapter
import app.util.hideKeyboard

/**
 * Shows the stored keywords (null hides them, as while results are shown); a tapped keyword is
 * searched again.
 */
class HistoryObserver(private val fragment: TerminalSelectSearchFragment) : Observer<List<String>?> {
    override fun onChanged(items: List<String>?) {
        val binding = TerminalSelectSearchFragment.bindingOf(fragment)
        binding.listLayout.visibility = if (items == null) View.GONE else View.VISIBLE
        if (items == null) return
        binding.resultList.adapter = SearchHistoryAdapter(items) {
            val viewModel = TerminalSelectSearchFragment.viewModelOf(fragment)
            viewModel.terminalName = it
            viewModel.search()
            fragment.hideKeyboard()
        }
    }
}
