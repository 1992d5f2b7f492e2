/*
 * Holds the state of a Wi-Fi picker screen: the nearby network list, the chosen SSID and password,
 * and a one-shot connection status event. refreshWifiList publishes the last scan results as
 * WifiNetwork items. connect records the choice and posts START. On Android 10 and later it then
 * disconnects and reconnects through WifiConnector; on older versions it connects through
 * wifiutils with WifiConnectCallback. Both paths end by setting SUCCESS, PASSWORD_ERROR or FAILURE
 * on statusEvent. Saved passwords are kept per SSID in AppPreferences.
 */
package app.module.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ObservableViewModel
import app.filter.SingleLiveEvent
import app.prefs.AppPreferences
import app.wifi.list.item.WifiNetwork
import java.util.ArrayList
import java.util.HashMap

class WifiListViewModel(
    val application: Application,
    private val settings: AppPreferences
) : ObservableViewModel() {

    private val wifiItems = MutableLiveData<List<WifiNetwork>>()
    val statusEvent = SingleLiveEvent<ConnectionState>()
    private var selectedSsid: String = ""
    private var password: String = ""
    private var needsPassword: Boolean = true

    /**
     * Returns null when no password was saved under this SSID.
     */
    fun getSavedPassword(ssid: String): String? {
        return settings.wifiPasswordHistories[ssid]
    }

    /**
     * Copies the stored map, sets one entry and writes the whole map back through the setter in
     * one assignment, so an existing entry for the key is overwritten.
     */
    fun saveSetting(key: String, value: String) {
        val currentHistory = settings.wifiPasswordHistories.toMutableMap()
        currentHistory[key] = value
        settings.wifiPasswordHistories = currentHistory
    }

    /**
     * Connection status event
     */
    val status: LiveData<ConnectionState>
        get() = statusEvent

    /**
     * Password for network
     */
    fun getPassword(): String {
        return password
    }

    /**
     * Does the network require a password?
     */
    fun isNeedsPassword(): Boolean {
        return needsPassword
    }

    /**
     * Nearby Wireless Networks
     */
    fun getWifiItems(): LiveData<List<WifiNetwork>> {
        return wifiItems
    }

    /**
     * The selected SSID of the requested network
     */
    fun getSelectedSsid(): String {
        return selectedSsid
    }


    /**
     * Reads scanResults as they stand and starts no new scan; a missing service or an empty or
     * null result publishes an empty list.
     */
    fun refreshWifiList() {
        val result = ArrayList<ScanResult>()

        application.getSystemService(Context.WIFI_SERVICE)?.let {
            val results = (it as WifiManager).scanResults
            if (!results.isNullOrEmpty()) {
                // Hidden networks are skipped; each SSID is listed once per capability set
                val resultMap = HashMap<String, Int>()
                for (i in 0 until results.size) {
                    val sr = results[i]
                    if (sr.SSID.isNotEmpty()) {
                        // The key joins SSID and capabilities, e.g. "Home [WPA2-PSK-CCMP][ESS]".
                        // Two access points with the same SSID and the same capabilities yield one
                        // entry, while the same SSID with different security is listed twice.
                        val ssid = sr.SSID + " " + sr.capabilities
                        if (!resultMap.containsKey(ssid)) {
                            resultMap[ssid] = i
                            result.add(sr)
                        }
                    }
                }
            }
        }

        // Assigning value directly, rather than postValue, requires this method to run on the main
        // thread.
        wifiItems.value = result.map {
            WifiNetwork(it.SSID, application)
        }
    }

    fun openWifiSettings(){
        application.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The context argument is used only on the pre-Android 10 path; the newer path uses the
     * application context.
     */
    fun connect(ssid: String, password: String, context: Context) {

        selectedSsid = ssid
        this.password = password

        statusEvent.postValue(ConnectionState.START)

        // On Android 10 (Q) and later, connectWithCredentials runs only after the disconnect
        // succeeds. A failed disconnect ends with FAILURE and no connection is attempted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            com.thanosfisherman.wifiutils.WifiUtils.withContext(application.applicationContext).disconnectFrom(ssid, object : com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener {
                override fun success() {
                    connectWithCredentials(ssid, password)
                }

                override fun failed(error: com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode?) {
                    statusEvent.postValue(ConnectionState.FAILURE)
                }
            })
        } else {
            // The attempt gives up after 15,000 ms, i.e. 15 seconds, and its result is reported
            // through WifiConnectCallback.
            com.thanosfisherman.wifiutils.WifiUtils.withContext(context.applicationContext)
                .connectWith(ssid, password)
                .setTimeout(15_000L) // Set timeout

                .onConnectionResult(WifiConnectCallback(this@WifiListViewModel, ssid))
                .start()
        }
    }

    /**
     * START marks an attempt in progress, and the other three values are end results.
     * PASSWORD_ERROR comes only from the wifiutils callback when it reports an authentication
     * error.
     */
    enum class ConnectionState {
        START,
        SUCCESS,
        PASSWORD_ERROR,
        FAILURE,
    }

    fun connectWithCredentials(ssid: String, password: String) {

        app.network.WifiConnector.connect(application.applicationContext, ssid, password, object : app.network.WifiEventListener {
            override fun onFinished() {
            }

            override fun onWifiInfo(info: WifiInfo?) {
                
            }

            override fun onStart(error: String?) {
                
            }

            // Only onResult changes state; the other listener callbacks do nothing.
            override fun onResult(success: Boolean, code: Int) {

                log.core.LogRegistry.info("WiFiListViewModel", "$code")
                
                // As in WifiConnectCallback, a reported failure still counts as SUCCESS if the
                // device is already on the requested SSID.
                if (!success) {
                    val systemService = application.getSystemService(Context.WIFI_SERVICE)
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
                    if (!isCurrentWifi) {
                        // This uses setValue, unlike the postValue in WifiConnectCallback, so the
                        // listener must be called on the main thread.
                        statusEvent.value = ConnectionState.FAILURE
                        return
                    }
                }

                statusEvent.value = ConnectionState.SUCCESS
            }

        })
    }
}
