package app.util

import androidx.fragment.app.Fragment
import app.main.SearchViewModel

/**
 * The list state a screen under the main screen marks once it has saved: the schedule list reads
 * the shared view model's flag event and searches again.
 */
class LoadingState(private val searchViewModel: SearchViewModel) {

    fun setLoading(loading: Boolean) {
        searchViewModel.postFlag(loading)
    }
}

fun getLoadingState(fragment: Fragment) = LoadingState(obtainSearchViewModel(fragment))
