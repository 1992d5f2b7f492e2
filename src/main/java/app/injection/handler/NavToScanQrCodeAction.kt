/*
 * Callback that navigates from the host's fragment to QR code scanning with isLogin false.
 */
package app.injection.handler

import androidx.navigation.fragment.NavHostFragment

class NavToScanQrCodeAction(val navHost: LoginNavHost) : () -> Unit {
    override fun invoke() =
            NavHostFragment.findNavController(navHost.fragment)
                    .navigate(LoginFragmentDirections.actions.actionToScanQrCode(false))
}
