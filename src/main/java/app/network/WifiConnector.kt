/*
 * Creates one library connector per call and sets its SSID, password, timeout and callback before
 * start. It maps the success or ConnectError outcome onto WifiEventListener calls.
 */
package app.network

import android.content.Context
import android.net.wifi.WifiManager
import wifi.connector.callback.ConnectError
import wifi.connector.callback.ConnectResultCallback

/**
 * Joins a Wi-Fi network through the connection library's WifiConnector (15 s timeout) and reports
 * to a WifiEventListener. Error codes: 0 none, 1 authentication, 2 timeout, 3 other.
 */
object WifiConnector {

    fun connect(context: Context, ssid: String, password: String, listener: WifiEventListener) {
        val appContext = context.applicationContext
        // onStart fires before the connector is built, so the listener hears of the attempt even
        // if construction throws.
        listener.onStart(ssid)
        val connector = wifi.connector.WifiConnector(appContext)
        connector.ssid = ssid
        connector.password = password
        connector.timeoutMillis = 15000L
        connector.connectionCallback = object : ConnectResultCallback {
            override fun onSuccess() {
                // On success the order is onResult, then onWifiInfo only when the manager returns
                // connection info, then onFinished.
                listener.onResult(true, 0)
                val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                wifiManager.connectionInfo?.let { listener.onWifiInfo(it) }
                listener.onFinished()
            }

            override fun onFailure(state: ConnectError) {
                // AUTHENTICATION_ERROR_OCCURRED gives onResult(false, 1), TIMEOUT_OCCURRED gives
                // 2, and any other ConnectError gives 3. onWifiInfo is skipped on failure.
                listener.onResult(false, when (state) {
                    ConnectError.AUTHENTICATION_ERROR_OCCURRED -> 1
                    ConnectError.TIMEOUT_OCCURRED -> 2
                    else -> 3
                })
                listener.onFinished()
            }
        }
        connector.start()
    }
}
