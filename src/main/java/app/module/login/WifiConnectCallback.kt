package app.module.login

import android.content.Context
import android.net.wifi.WifiManager

/**
 * Maps the outcome of connect's second branch onto the view model's statusEvent.
 */
class WifiConnectCallback(
    private val viewModel: WifiListViewModel,
    private val ssid: String
) : d.k.b.k.c {

    /**
     * An error still becomes SUCCESS if the device is already on ssid. Otherwise an authentication
     * error gives PASSWORD_ERROR and any other error gives FAILURE.
     */
    override fun a(error: d.k.b.k.a) {
        l1.a.a.a.a.b.g.a("WiFiListViewModel", error.name)
        val systemService = viewModel.application.getSystemService(Context.WIFI_SERVICE)
        var isCurrentWifi = false
        if (systemService != null) {
            val manager = systemService as WifiManager
            // If Wi-Fi is disabled or there is no connection info, isCurrentWifi stays false.
            if (manager.isWifiEnabled) {
                val connectionInfo = manager.connectionInfo
                if (connectionInfo != null && connectionInfo.ssid != null) {
                    l1.a.a.a.a.b.g.a("WiFiUtils", "isCurrentTheWifi(),currentSSid-> ${connectionInfo.ssid}")
                    isCurrentWifi = l1.a.d.d.h.a(ssid, connectionInfo.ssid, true)
                }
            }
        }
        if(isCurrentWifi) {
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.SUCCESS)
            return
        }

        if(error == d.k.b.k.a.AUTHENTICATION_ERROR_OCCURRED){
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.PASSWORD_ERROR)
        }else {
            viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.FAILURE)
        }
    }

    override fun a() {
         viewModel.statusEvent.postValue(WifiListViewModel.ConnectionState.SUCCESS)
    }
}
