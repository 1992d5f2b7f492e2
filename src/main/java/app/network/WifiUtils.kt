/*
 * Wi-Fi helpers. Two of them go straight to WifiManager to read or switch the radio and start a
 * scan. The connection check answers from NetworkMonitor's cached state and refreshes it only when
 * that state is blocked or was never resolved. ssidMatches compares SSIDs with or without
 * surrounding quotes.
 */
package app.network

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import android.text.TextUtils
import app.util.ViewUtils

object WifiUtils {

    fun isWifiEnabled(application: Application): Boolean {
        // The cast is non-null, so a device without this service throws here.
        val wifiManager =
            application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    fun enableWifiAndScan(application: Application) {
        val wifiManager =
            application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            // The scan is requested whether or not enabling succeeded.
            wifiManager.isWifiEnabled = true
        }
        wifiManager.startScan()
    }

    /**
     * Returns true only when the last known type is Wi-Fi and that network is still available. In
     * other cases, such as type -1 or mobile, the answer is false.
     */
    fun isWifiConnected(context: Context): Boolean {
        val m = NetworkMonitor.getInstance()
        if (m.networkBlocked || m.currentState.type == -1) {
            m.refreshNetworkState()
        }
        if (m.currentState.type == NetworkMonitor.TYPE_WIFI) {
            val wifiMonitor = NetworkMonitor.getInstance()
            if (wifiMonitor.networkBlocked || wifiMonitor.currentState.type == -1) {
                wifiMonitor.refreshNetworkState()
            }
            return wifiMonitor.currentState.isAvailable
        }
        return false
    }

    /**
     * Returns false when either value is null or empty. The ignoreCase choice applies to both the
     * plain compare and the unquoted retry.
     */
    fun ssidMatches(wifiSsid: String?, ssid: String?, ignoreCase: Boolean): Boolean {
        if (TextUtils.isEmpty(wifiSsid)
            || TextUtils.isEmpty(ssid)
        ) {
            return false
        }

        var containSsid: Boolean
        containSsid = if (ignoreCase) {
            wifiSsid!!.equals(ssid, ignoreCase = true)
        } else {
            wifiSsid == ssid
        }

        // The retry compares the ViewUtils.unquote forms of both (WifiInfo quotes the SSID it
        // reports, and callers pass it either first or second).
        if (!containSsid) {
            val unquotedSsid: String = ViewUtils.unquote(wifiSsid)
            containSsid = if (ignoreCase) {
                unquotedSsid.equals(ViewUtils.unquote(ssid), ignoreCase = true)
            } else {
                unquotedSsid == ViewUtils.unquote(ssid)
            }
        }
        return containSsid
    }
}
