// Stand-in for the vendor's Wi-Fi connection library, which is not on Maven Central. It joins
// ssid over Android's WifiManager (the network-configuration API of Android 9 and older): adds
// the network, enables it, then waits until the connection reports that SSID or timeoutMillis
// passes. The callback runs on the main thread.
package wifi.connector

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import wifi.connector.callback.ConnectError
import wifi.connector.callback.ConnectResultCallback

@Suppress("DEPRECATION")
class WifiConnector(context: Context) {
    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    var ssid: String? = null
    var password: String? = null
    var timeoutMillis: Long = 15000L
    var connectionCallback: ConnectResultCallback? = null

    fun start() {
        Thread({ report(connect()) }, "wifi-connect").start()
    }

    private fun connect(): ConnectError? {
        val name = ssid ?: return ConnectError.COULD_NOT_CONNECT
        val wifi = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifi.isWifiEnabled && !wifi.setWifiEnabled(true)) return ConnectError.COULD_NOT_ENABLE_WIFI
        val config = WifiConfiguration().apply {
            SSID = "\"$name\""
            val key = password
            if (key.isNullOrEmpty()) {
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                preSharedKey = "\"$key\""
            }
        }
        val id = wifi.addNetwork(config)
        if (id == -1 || !wifi.enableNetwork(id, true)) return ConnectError.COULD_NOT_CONNECT
        wifi.reconnect()
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < deadline) {
            if (wifi.connectionInfo?.ssid?.trim('"') == name) return null
            try {
                Thread.sleep(300)
            } catch (e: InterruptedException) {
                return ConnectError.COULD_NOT_CONNECT
            }
        }
        return ConnectError.TIMEOUT_OCCURRED
    }

    private fun report(error: ConnectError?) {
        val callback = connectionCallback ?: return
        mainHandler.post {
            if (error == null) callback.onSuccess() else callback.onFailure(error)
        }
    }
}
