/*
 * Callback that navigates from the given login fragment to the Wi-Fi list destination.
 */
package app.injection.handler

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.user.LoginFragment

class NavToWifiListFromFragmentAction(val fragment: LoginFragment) : () -> Unit {
    override fun invoke() = NavHostFragment.findNavController(fragment).navigate(LoginFragmentDirections.actions.actionToWifiList())
}
