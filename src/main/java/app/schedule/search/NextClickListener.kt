/*
 * Moves from release scheduling to terminal selection. The keyboard is always hidden first; then,
 * unless handler.isDirectConnect is true, the terminal ids are stored in the shared
 * SearchViewModel before navigating.
 */
package app.schedule.search

import android.view.View
import app.util.hideKeyboard
import androidx.navigation.fragment.NavHostFragment
import app.main.SearchViewModel
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment

internal class NextClickListener(
    private val fragment: ReleaseScheduleFragment,
    private val handler: ReleaseScheduleViewModel,
    private val viewModel: SearchViewModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        hideKeyboard(fragment)
        if (handler.isDirectConnect) return
        viewModel.setSelectedIds(handler.terminalIds)
        val action = ReleaseScheduleFragmentDirections.actionToTerminalSelect()
        NavHostFragment.findNavController(fragment).navigate(action)
    }

}
