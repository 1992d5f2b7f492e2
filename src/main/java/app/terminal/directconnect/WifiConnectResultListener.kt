/*
 * Turns a ConnectAbove29 result on Android 10 and later into a ConnectionState on the view model's
 * connectStatus. Only onConnectResult acts, and the other callbacks do nothing. A reported failure
 * still becomes SUCCESS when the phone is already on the requested SSID. Any other failure becomes
 * FAILURE, with no separate password state.
 */
package app.terminal.directconnect

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import log.core.Logger
import app.module.login.WifiListViewModel.ConnectionState
import app.network.WifiConnectListener
import app.network.WifiUtils

class WifiConnectResultListener(private val viewModel: LocalTerminalListViewModel, private val ssid: String?) : WifiConnectListener {
   override fun onStart() {}
   override fun onWifiInfo(info: WifiInfo) {}
   override fun onError(errorInfo: String) {}
   override fun onConnectResult(isSuccessed: Boolean, errorCode: Int) {
      Logger.debug("LocalTerminalListViewModel", "isSuccessed==$isSuccessed==errorCode==$errorCode")
      // A success skips the network check and falls through to SUCCESS below.
      if (!isSuccessed) {
         // A missing service, Wi-Fi being off or no current SSID leaves isCurrentWifi false, which
         // gives FAILURE.
         val wifiService = viewModel.application.getSystemService(Context.WIFI_SERVICE)
         var isCurrentWifi = false
         if (wifiService != null) {
            val wifiManager = wifiService as WifiManager
            if (wifiManager.isWifiEnabled) {
               val connectionInfo: WifiInfo? = wifiManager.connectionInfo
               if (connectionInfo != null && connectionInfo.ssid != null) {
                  Logger.debug("WiFiUtils", "isCurrentTheWifi(),currentSSid-> " + connectionInfo.ssid)
                  isCurrentWifi = WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
               }
            }
         }
         if (!isCurrentWifi) {
            viewModel.connectStatus.setValue(ConnectionState.FAILURE)
            return
         }
      }
      viewModel.connectStatus.setValue(ConnectionState.SUCCESS)
   }

}
