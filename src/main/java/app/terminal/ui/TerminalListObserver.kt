/*
 * Shows saved search history on the search screen. The observed value is cast unchecked to a
 * nullable string list, and the container is hidden when that list is null or empty. Otherwise a
 * new adapter is built whose click handler copies the chosen entry into the search text, saves the
 * search and hides the keyboard.
 */
package app.terminal.ui

import android.view.View
import androidx.lifecycle.Observer
import app.state.SearchHistoryAdapter
import app.util.hideKeyboard
import com.hikvision.infopub.ui.terminal.TerminalSearchFragment

class TerminalListObserver<T>(
    private val fragment: TerminalSearchFragment,
    private val viewModel: TerminalSearchViewModel
) : Observer<T> {
    override fun onChanged(value: T) {
        val items = value as List<String>?
        fragment.binding.historyContainer.visibility =
            if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Returns early so no adapter is built when there is no history to show.
        if (items.isNullOrEmpty()) return
        fragment.requireBinding().historyList.adapter = SearchHistoryAdapter(items) {
            viewModel.searchText = it
            viewModel.saveSearch()
            fragment.hideKeyboard()
        }
    }
}
