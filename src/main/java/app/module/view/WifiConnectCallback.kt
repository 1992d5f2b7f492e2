/*
 * Turns the Wi-Fi library's connect result into the view model's wifiStep and connectStatusEvent.
 * ConnectTerminalViewModel.connectWifi builds one per connect attempt below API 29, passing the
 * requested ssid. Each callback updates both values together: WifiConnectSuccess with SUCCESS, or
 * WifiConnectFail with FAILURE.
 */
package app.module.view

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.module.login.WifiListViewModel
import app.module.view.ConnectTerminalViewModel.WifiStep
import app.network.WifiUtils
import log.core.LogRegistry

class WifiConnectCallback(
    private val viewModel: ConnectTerminalViewModel,
    private val ssid: String
) : com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener {

    /**
     * status is only logged, and the SSID check decides the outcome; for example, an error
     * reported while the phone is already on ssid still ends as success.
     */
    override fun failed(status: com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode) {
        LogRegistry.info("ConnectTerminalViewModel", status.name)
        // A reported error still counts as success if the device ended up on the network
        val systemService = this.viewModel.application.getSystemService("wifi")
        var isSsidMatch = false
        if (systemService != null) {
            val manager = systemService as WifiManager
            if (manager.isWifiEnabled) {
                val connectionInfo: WifiInfo? = manager.connectionInfo
                if (connectionInfo != null && connectionInfo.ssid != null) {
                    LogRegistry.info("WiFiUtils", "isCurrentTheWifi(),currentSSid-> " + connectionInfo.ssid)
                    isSsidMatch = WifiUtils.ssidMatches(this.ssid, connectionInfo.ssid, true)
                }
            }
        }
        if (isSsidMatch) {
            this.viewModel.setWifiStep(WifiStep.WifiConnectSuccess)
            // setValue delivers at once and, as LiveData requires, must be called on the main
            // thread.
            this.viewModel.connectStatusEvent.setValue(WifiListViewModel.ConnectionState.SUCCESS)
        } else {
            this.viewModel.setWifiStep(WifiStep.WifiConnectFail)
            this.viewModel.connectStatusEvent.setValue(WifiListViewModel.ConnectionState.FAILURE)
        }
    }

    override fun success() {
        this.viewModel.setWifiStep(WifiStep.WifiConnectSuccess)
        this.viewModel.connectStatusEvent.setValue(WifiListViewModel.ConnectionState.SUCCESS)
    }
}
