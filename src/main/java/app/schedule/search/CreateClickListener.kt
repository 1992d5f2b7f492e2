/*
 * Starts creating a schedule from the list screen: it marks the next load as a first load, then
 * navigates to the edit screen with id 0.
 */
package app.schedule.search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.main.MainFragmentDirections

class CreateClickListener(private val fragment: ScheduleListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        ScheduleListFragment.accessViewModel(fragment).setFirstLoad(true)
        val action = MainFragmentDirections.scheduleEditAction(0)
        NavHostFragment.findNavController(fragment).navigate(action)
    }
}
