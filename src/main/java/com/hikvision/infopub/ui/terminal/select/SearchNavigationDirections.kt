package com.hikvision.infopub.ui.terminal.select

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

/** From the terminal picker to its search by name. */
class SearchNavigationDirections private constructor() {
    companion object {
        fun actionToSearch(): NavDirections =
            ActionOnlyNavDirections(R.id.action_terminalSelectFragment_to_terminalSelectSearchFragment)
    }
}
