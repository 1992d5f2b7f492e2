/*
 * Supplies the one navigation action from the local activation screen to the main screen; it
 * carries no arguments, and the class itself cannot be instantiated.
 */
package app.module.data

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class LocalActiveTerminalFragmentDirections private constructor() {
    companion object {
        @JvmStatic
        fun toMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_localActiveTerminalFragment_to_mainFragment)
    }
}
