/*
 * Shows the result container only for a non-empty history list and binds an adapter whose taps
 * fill in the program name, run a search and hide the keyboard.
 */
package app.injection

import android.view.View
import androidx.lifecycle.Observer
import app.state.SearchHistoryAdapter
import app.util.hideKeyboard
import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment

class SearchResultObserver(private val fragment: SelectProgramSearchFragment) : Observer<List<String>?> {
    override fun onChanged(histories: List<String>?) {
        // A null or empty list hides the container but leaves any earlier adapter attached.
        fragment.binding.resultContainer.visibility = if (histories != null && !histories.isEmpty()) View.VISIBLE else View.GONE
        if (histories != null && !histories.isEmpty()) {
            fragment.binding.resultList.adapter = SearchHistoryAdapter(histories) { programName: String ->
                fragment.viewModel.programName = programName
                fragment.viewModel.search()
                fragment.hideKeyboard()
            }
        }
    }
}
