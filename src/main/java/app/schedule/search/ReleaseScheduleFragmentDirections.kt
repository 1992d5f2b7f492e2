/*
 * Supplies the argument-free navigation action from the release screen to terminal selection;
 * NextClickListener uses it.
 */
package app.schedule.search

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class ReleaseScheduleFragmentDirections {
    companion object {
        @JvmStatic
        fun actionToTerminalSelect(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_releaseScheduleFragment_to_terminalSelectFragment)
        }
    }
}
