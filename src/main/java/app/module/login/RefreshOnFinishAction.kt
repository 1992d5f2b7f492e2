/*
 * Stops the swipe-refresh spinner and asks the search view model to reload the device list,
 * packaged as a () -> Unit so it can be passed wherever a plain callback is expected.
 */
package app.module.login

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hikvision.ralrato.R
import com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment

class RefreshOnFinishAction(private val fragment: SadpSearchTerminalListFragment) : () -> Unit {
    override fun invoke() {
        // Skipped when the fragment has no view any more
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.switchRefresh)?.let {
            it.isRefreshing = false
            fragment.searchViewModel.updateDeviceList()
        }
    }
}
