/*
 * Copies the list screen's current search input into the shared SearchViewModel, then opens the
 * schedule search screen. A null input is passed through unchanged.
 */
package app.schedule.search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.main.MainFragmentDirections
import app.main.SearchViewModel
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch

internal class SearchClickListener(
    private val fragment: ScheduleListFragment,
    private val searchHandler: SearchViewModel,
    private val viewModel: ScheduleListViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        val search: ScheduleSearch? = viewModel.searchInput.value
        searchHandler.setScheduleSearch(search)
        // The search is stored first, so it is already set when navigation runs.
        val destination = MainFragmentDirections.searchScheduleAction()
        NavHostFragment.findNavController(fragment).navigate(destination)
    }
}
