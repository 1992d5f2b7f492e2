/*
 * Closes the batch operation screen by navigating up with the fragment's navigation controller.
 */
package app.schedule.search

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment

class NavigateUpClickListener(private val fragment: MultiOperateScheduleFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
