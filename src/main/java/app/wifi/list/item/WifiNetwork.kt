/*
 * Represents one scanned SSID and tells whether the device is connected to it right now.
 * isConnected queries WifiManager on every call and caches nothing. It returns false when the
 * service is missing, Wi-Fi is off, or no connection info or SSID exists; otherwise it defers to
 * ssidMatches.
 */
package app.wifi.list.item

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import app.network.WifiUtils
import log.core.LogRegistry

class WifiNetwork(val ssid:String, private val application: Application) {
    fun isConnected(): Boolean {
        val systemService = application.getSystemService(Context.WIFI_SERVICE)
        var connected = false
        if (systemService != null) {
            val manager = systemService as WifiManager
            if (manager.isWifiEnabled) {
                val connectionInfo = manager.connectionInfo
                if (connectionInfo != null && connectionInfo.ssid != null) {
                    LogRegistry.info("WiFiUtils", "isCurrentTheWifi(),currentSSid-> ${connectionInfo.ssid}")
                    // The platform SSID is passed unchanged, and WifiInfo reports UTF-8 names
                    // wrapped in double quotes.
                    connected = WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
                }
            }
        }
        return connected
    }
}
