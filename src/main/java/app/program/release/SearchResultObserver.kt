/*
 * Shows the search history list. A null or empty list hides previewContainer; otherwise the
 * container is shown with a new adapter. Tapping a keyword in that adapter sets the keyword, runs
 * the search and hides the keyboard.
 */
package app.program.release

import android.view.View
import androidx.lifecycle.Observer
import app.binding.BindingAdapters
import app.state.SearchHistoryAdapter
import com.hikvision.infopub.ui.program.ProgramSearchFragment

class SearchResultObserver<T>(private val fragment: ProgramSearchFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val list = t as List<String>?
        val flag = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        fragment.binding.previewContainer.visibility = flag
        // For an empty list the previous adapter is left in place and only hidden.
        if (!list.isNullOrEmpty()) {
            val adapter = SearchHistoryAdapter(list) { keyword ->
                fragment.viewModel.setKeyword(keyword)
                fragment.viewModel.search()
                BindingAdapters.hideKeyboard(fragment)
            }
            fragment.binding.historyList.adapter = adapter
        }
    }
}
