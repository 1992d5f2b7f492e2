package app.terminal.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

/**
 * Navigation from the terminal list tab (a page of the main screen, so its actions start at
 * mainFragment).
 */
object TerminalListFragmentDirections {
    /** Opens terminal search, where the search histories are shown. */
    fun actionTerminalToPlayList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_terminalSearchFragment)
}
