/*
 * Opens the batch operation screen from the schedule list. It first copies the list's search input
 * into the shared search view model, and it drops repeat clicks that come too soon.
 */
package app.schedule.search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.main.MainFragmentDirections
import app.main.SearchViewModel

class ThrottledNavClickListener(
    private val fragment: ScheduleListFragment,
    private val searchHandler: SearchViewModel,
    private val viewModel: ScheduleListViewModel
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A click is accepted only when more than 200 ms have passed since the last accepted
        // click. For example, after a click accepted at 1000, a click at 1150 is ignored and one
        // at 1250 passes.
        if ((now - lastClickTime) > 200) {
            // The batch screen reads the list's current search from the shared SearchViewModel.
            searchHandler.setScheduleSearch(viewModel.searchInput.value)
            val action = MainFragmentDirections.multiOperateScheduleAction()
            NavHostFragment.findNavController(fragment).navigate(action)
            lastClickTime = now
        }
    }
}
