/*
 * Callback that opens QR code scanning from the login fragment, using the default isLogin of
 * false.
 */
package app.injection.handler

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.infopub.ui.user.LoginFragment

class NavToScanQrCodeDefaultAction(val fragment: LoginFragment) : () -> Unit {
    override fun invoke() = NavHostFragment.findNavController(fragment).navigate(LoginFragmentDirections.actions.actionToScanQrCode())
}
