/*
 * Turns the fragment into a (position, network) callback. Each call ignores the index and runs a
 * new PasswordDialogTask inside the fragment's lifecycle scope.
 */
package app.module.login

import androidx.lifecycle.lifecycleScope
import app.wifi.list.item.WifiNetwork
import com.hikvision.ralrato.ui.add.wifi.WiFiListFragment
import kotlinx.coroutines.launch

class ShowPasswordDialogFunction(val fragment: WiFiListFragment) : (Int, WifiNetwork) -> Unit {
    override fun invoke(index: Int, device: WifiNetwork) {
        fragment.lifecycleScope.launch { PasswordDialogTask(this@ShowPasswordDialogFunction, device).run() }
    }
}
