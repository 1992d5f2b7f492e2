/*
 * Joins a Wi-Fi network through a ConnectivityManager network request built from the SSID and an
 * optional WPA2 passphrase. The callback of the latest request is kept in object state, so a new
 * call can drop the earlier one. Each outcome is posted through a main-looper Handler to the
 * WifiConnectListener.
 */
package app.network

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Joins a Wi-Fi network on Android 10 and later, where apps ask for a network by specifier: the
 * process is bound to the network once it is available. Reports on the main thread; error code
 * 0 none, 2 unavailable (refused or timed out after 15 s).
 */
@TargetApi(Build.VERSION_CODES.Q)
object ConnectAbove29 {

    /**
     * This is shared by every call and holds only the newest callback, which the next connect
     * unregisters before it registers its own.
     */
    private var lastCallback: ConnectivityManager.NetworkCallback? = null

    fun connect(context: Context, ssid: String?, password: String?, listener: WifiConnectListener) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // runCatching absorbs the IllegalArgumentException that unregisterNetworkCallback throws
        // for a callback that is no longer registered.
        lastCallback?.let { runCatching { connectivity.unregisterNetworkCallback(it) } }
        val specifier = WifiNetworkSpecifier.Builder().setSsid(ssid.orEmpty()).apply {
            // A null or empty password leaves the specifier without a passphrase, so it asks for
            // an open network.
            if (!password.isNullOrEmpty()) setWpa2Passphrase(password)
        }.build()
        // Removing the internet capability lets the request match a Wi-Fi network that has no
        // internet access.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(specifier)
            .build()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Binding sends all of the process's later sockets over this network, not only
                // this request's traffic.
                connectivity.bindProcessToNetwork(network)
                main.post {
                    listener.onConnectResult(true, 0)
                    val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    wifiManager.connectionInfo?.let { listener.onWifiInfo(it) }
                }
            }

            override fun onUnavailable() {
                main.post {
                    listener.onError("unavailable")
                    listener.onConnectResult(false, 2)
                }
            }
        }
        lastCallback = callback
        listener.onStart()
        // With the 15000 ms timeout, the platform calls onUnavailable if no network matches in
        // time.
        connectivity.requestNetwork(request, callback, 15000)
    }
}
