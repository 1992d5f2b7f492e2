/*
 * Callback that navigates from the source's fragment to the Wi-Fi list destination.
 */
package app.injection.handler

import androidx.navigation.fragment.NavHostFragment

class NavToWifiListAction(val navSource: LoginNavSource) : () -> Unit {
    override fun invoke() = NavHostFragment.findNavController(navSource.fragment).navigate(LoginFragmentDirections.actions.actionToWifiList())
}
