/*
 * Turns the outcome of a WifiConnector attempt, used below Android 10, into a ConnectionState on
 * the view model's connectStatus. A success posts SUCCESS. A reported failure still counts as
 * SUCCESS if the phone is already on the requested SSID. Otherwise an authentication error gives
 * PASSWORD_ERROR and any other error gives FAILURE.
 */
package app.terminal.directconnect

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import log.core.Logger
import app.module.login.WifiListViewModel.ConnectionState
import app.network.WifiUtils
import wifi.connector.callback.ConnectError
import wifi.connector.callback.ConnectResultCallback

class ApConnectCallback(private val viewModel: LocalTerminalListViewModel, private val ssid: String?) : ConnectResultCallback {
   override fun onSuccess() {
      viewModel.connectStatus.postValue(ConnectionState.SUCCESS)
   }

   override fun onFailure(state: ConnectError) {
      Logger.debug("LocalTerminalListViewModel", state.name)
      // isCurrentWifi stays false if the Wi-Fi service is missing, Wi-Fi is off or no current SSID
      // is known, so the error type decides.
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
      // The network check outranks the error, so a matching SSID yields SUCCESS even after
      // AUTHENTICATION_ERROR_OCCURRED.
      if (isCurrentWifi) {
         viewModel.connectStatus.postValue(ConnectionState.SUCCESS)
      } else if (state == ConnectError.AUTHENTICATION_ERROR_OCCURRED) {
         viewModel.connectStatus.postValue(ConnectionState.PASSWORD_ERROR)
      } else {
         viewModel.connectStatus.postValue(ConnectionState.FAILURE)
      }
   }
}
