/*
 * Turns the outcome of a wifiutils connection attempt into a ConnectionState posted on the view
 * model's statusEvent. On failure it first checks whether the device is already on the requested
 * SSID, and if so it reports SUCCESS anyway. Otherwise an authentication error becomes
 * PASSWORD_ERROR and any other error becomes FAILURE.
 */
package app.module.login

import android.content.Context
import android.net.wifi.WifiManager

class WifiConnectCallback(
    private val viewModel: WifiListViewModel,
    private val ssid: String
) : com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener {

    override fun failed(error: com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode) {
        log.core.LogRegistry.info("WiFiListViewModel", error.name)
        // isCurrentWifi stays false when the Wi-Fi service is missing, Wi-Fi is off, or no
        // connection info or SSID is reported.
        val systemService = viewModel.application.getSystemService(Context.WIFI_SERVICE)
        var isCurrentWifi = false
        if (systemService != null) {
            val manager = systemService as WifiManager
            if (manager.isWifiEnabled) {
                val connectionInfo = manager.connectionInfo
                if (connectionInfo != null && connectionInfo.ssid != null) {
                    log.core.LogRegistry.info("WiFiUtils", "isCurrentTheWifi(),currentSSid-> ${connectionInfo.ssid}")
                    isCurrentWifi = app.network.WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
                }
            }
        }
        // A reported error is overridden when the device already sits on the target network, so
        // the screen is not shown a failure for a connection that exists.
        if(isCurrentWifi) {
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.SUCCESS)
            return
        }

        if(error == com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED){
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.PASSWORD_ERROR)
        }else {
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.FAILURE)
        }
    }

    override fun success() {
         viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.SUCCESS)
    }
}
