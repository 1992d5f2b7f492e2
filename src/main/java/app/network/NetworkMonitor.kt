/*
 * Tracks the device's active network as a pair of snapshots, the one before the last refresh and
 * the current one, and passes both to registered listeners after every refresh. Companion init
 * must run first: it stores the application context and then builds the instance, whose
 * constructor refreshes at once. On API 21 and up, a platform callback posts refreshes to a
 * background HandlerThread. Each refresh polls ConnectivityManager up to five times, turns the
 * result into a NetworkInfo snapshot, and notifies listeners from a finally block, so they hear
 * about every refresh, including one that throws.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import log.core.LogRegistry
import java.util.ArrayList

class NetworkMonitor {

    /**
     * Started only when the lazy handler below is first read, which happens on the first network
     * callback.
     */
    private val handlerThread = HandlerThread("NetworkManagerThread")

    /**
     * Guarded by its own monitor; refreshNetworkState notifies a copy taken under the lock, so a
     * listener may add listeners during notification.
     */
    private val listeners = ArrayList<StateListener>()

    fun addListener(listener: StateListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Snapshot of one network. type holds TYPE_WIFI, TYPE_MOBILE or TYPE_OTHER once built; -1
     * means no connected network has been seen yet. id is "WIFI-<ssid>", "MOBILE-<subtype>-<isp>"
     * or "OTHER".
     */
    data class NetworkInfo(
        var isAvailable: Boolean = false,
        var type: Int = -1,
        var subType: Int = 0,
        var subTypeName: String = "",
        var isp: Int = 0,
        var id: String = ""
    )

    /**
     * Replaced with a copy of currentState at the start of each refresh, so listeners can compare
     * the two.
     */
    var previousState = NetworkInfo()
    var currentState = NetworkInfo()

    /**
     * Set when the active network reports a BLOCKED state, so the next query refreshes again.
     */
    var networkBlocked = false

    /**
     * Reading this property starts the thread, so the thread is never started if no callback
     * fires.
     */
    private val handler by lazy {
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    /**
     * The refresh runs synchronously on the constructing thread and reads the companion context,
     * so init must set context before this runs. Below API 21 no callback is registered, and the
     * state changes only when refreshNetworkState is called directly.
     */
    init {
        refreshNetworkState()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getConnectivityManager()?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                NetworkChangeCallback()
            )
        }
    }

    private inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
        /**
         * elapsedRealtime in milliseconds of the last refresh this callback scheduled.
         */
        private var lastUpdateTime: Long = 0

        /**
         * Drops events within 30 ms of the last scheduled one. For example, onAvailable at t=1000
         * schedules a refresh for about t=1030, an event at t=1020 is dropped (20 is not above
         * 30), and one at t=1040 schedules another. The 30 ms delay lets a burst of events settle
         * before the state is read.
         */
        private fun scheduleRefresh() {
            val now = SystemClock.elapsedRealtime()
            if (now - lastUpdateTime > 30) {
                lastUpdateTime = now
                handler.postDelayed(Runnable {
                    this@NetworkMonitor.refreshNetworkState()
                }, 30)
            }
        }

        override fun onAvailable(network: Network) {
            LogRegistry.log(TAG, "NetworkCallback onAvailable $network")
            scheduleRefresh()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            LogRegistry.log(TAG, "NetworkCallback onCapabilitiesChanged $network")
            scheduleRefresh()
        }

        /**
         * Skips the throttle and leaves lastUpdateTime unchanged, so every loss is followed by a
         * refresh.
         */
        override fun onLost(network: Network) {
            LogRegistry.log(TAG, "NetworkCallback onLost $network")
            handler.postDelayed(Runnable {
                this@NetworkMonitor.refreshNetworkState()
            }, 30)
        }
    }

    /**
     * Blocks the calling thread and can sleep up to 4 × 150 = 600 ms while polling. Callbacks run
     * it on the handler thread, but the constructor and direct callers such as WifiUtils run it on
     * their own thread.
     */
    fun refreshNetworkState() {
        LogRegistry.log(TAG, "网络状态改变")
        val startNanos = System.nanoTime()
        try {
            val f = currentState
            // A copy is needed because currentState may be changed in place below; without it,
            // previousState and currentState would be the same object.
            previousState = f.copy()

            var networkInfo: android.net.NetworkInfo? = null
            // Counts failed attempts. After each null result i grows, and at i = 5 the loop stops,
            // so there are at most five lookups and four 150 ms sleeps.
            var i = 0
            try {
                while (true) {
                    if (i > 0) {
                        Thread.sleep(150L)
                    }
                    // From API 23 the default network is looked up and then its info fetched;
                    // earlier versions ask for the active NetworkInfo directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val defaultNetwork = getConnectivityManager()?.activeNetwork
                        networkInfo = if (defaultNetwork != null) {
                            getConnectivityManager()?.getNetworkInfo(defaultNetwork)
                        } else {
                            null
                        }
                    } else {
                        networkInfo = getConnectivityManager()?.activeNetworkInfo
                    }
                    if (networkInfo != null) {
                        break
                    }
                    i++
                    if (i >= 5) {
                        break
                    }
                }
            } catch (ie: InterruptedException) {
                // ignored
            }

            LogRegistry.log(TAG, "${System.nanoTime() - startNanos} networkInfo:${networkInfo?.state ?: "null"}")

            // When type and subtype are unchanged, the existing state object is kept and only
            // marked available, with its id rebuilt (another Wi-Fi network has another SSID).
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                // Any connected or connecting network clears the BLOCKED marker.
                networkBlocked = false
                // The app constants match the platform values for Wi-Fi (1) and mobile (0), so
                // this test works for those types. A stored TYPE_OTHER (2) matches only a platform
                // type of 2, and a stored -1 never matches, so a new snapshot is built.
                if (previousState.type == networkInfo.type
                    && previousState.subType == networkInfo.subtype
                ) {
                    LogRegistry.log(TAG, "no changed ${System.nanoTime() - startNanos}")
                    // subTypeName and isp keep their old values on this path.
                    currentState.isAvailable = true
                    // buildNetworkState is called only for its id; on Wi-Fi this queries
                    // WifiManager again.
                    currentState.id = buildNetworkState(networkInfo).id
                } else {
                    val newState = buildNetworkState(networkInfo)
                    LogRegistry.log(TAG, newState.toString())
                    currentState = newState
                }
            } else {
                // Null when polling found no network.
                val detailedState = networkInfo?.detailedState
                LogRegistry.log(TAG, "network detailedState $detailedState")
                // Set only when the platform reports BLOCKED. WifiUtils then refreshes again
                // before answering.
                networkBlocked = detailedState == android.net.NetworkInfo.DetailedState.BLOCKED
                LogRegistry.log(TAG, "no network ${System.nanoTime() - startNanos}")
                // type, subType and id stay those of the last network, so a caller must check
                // isAvailable as well as type.
                currentState.isAvailable = false
            }
        } finally {
            LogRegistry.log(TAG, "update cost ${System.nanoTime() - startNanos}")
            // The copy is made under the lock and the listeners are called outside it. Each
            // listener runs on whichever thread ran this refresh.
            for (listener in synchronized(listeners) { ArrayList(listeners) }) {
                listener.onNetworkChanged(previousState, currentState)
            }
        }

    }

    /**
     * Always returns isAvailable = true. The branch on the platform type sets the app type
     * constant and the id format.
     */
    private fun buildNetworkState(networkInfo: android.net.NetworkInfo): NetworkInfo {
        val networkState = NetworkInfo()
        networkState.isAvailable = true
        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
            networkState.type = TYPE_WIFI
            networkState.subType = networkInfo.subtype
            networkState.subTypeName = "WIFI"
            networkState.isp = 0
            networkState.id = buildString {
                append("WIFI-")
                val wifiInfo = getWifiManager()?.connectionInfo
                if (wifiInfo != null) {
                    // The SSID source depends on the API level: above O_MR1 it comes from the
                    // configured network whose networkId matches, on API 26 and 27 from
                    // NetworkInfo.extraInfo, and below that from nothing. Any null or empty result
                    // falls back to WifiInfo.ssid.
                    var ssid = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        val configuredNetworks = getWifiManager()?.configuredNetworks
                        val configuration = configuredNetworks?.firstOrNull { it.networkId == wifiInfo.networkId }
                        val ssid = configuration?.SSID
                        LogRegistry.log(TAG, "wifiSsid fromlist $ssid")
                        ssid
                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                        val extraInfo = networkInfo.extraInfo
                        LogRegistry.log(TAG, "wifiSsid extraInfo $extraInfo")
                        extraInfo
                    } else {
                        null
                    }
                    if (ssid.isNullOrEmpty()) {
                        ssid = wifiInfo.ssid ?: ""
                    }
                    LogRegistry.log(TAG, "wifiSsid $ssid")
                    append(ssid ?: "")
                } else {
                    // Without connection info the id is just "WIFI-".
                    LogRegistry.log(TAG, "wifiSsid null")
                }
            }
        } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            networkState.type = TYPE_MOBILE
            networkState.subType = networkInfo.subtype
            networkState.subTypeName = networkInfo.subtypeName
            // This value is computed once per process, so a SIM change is not picked up.
            networkState.isp = getMobileIsp()
            // For example, subtype 13 and isp 310260 give "MOBILE-13-310260".
            networkState.id = "MOBILE-${networkState.subType}-${networkState.isp}"
        } else {
            networkState.type = TYPE_OTHER
            networkState.subType = networkInfo.subtype
            networkState.subTypeName = "OTHER"
            networkState.isp = 0
            // Every other network shares this id, so switching between two of them does not change
            // the id.
            networkState.id = "OTHER"
        }
        return networkState
    }

    interface StateListener {
        fun onNetworkChanged(previousState: NetworkInfo, currentState: NetworkInfo)
    }

    companion object {
        private val TAG = NetworkMonitor::class.simpleName!!

        const val TYPE_WIFI = 1
        const val TYPE_MOBILE = 0
        const val TYPE_OTHER = 2

        /**
         * Must be set by init before any manager below is first read. Each lazy caches its first
         * result, so a null service stays null.
         */
        lateinit var context: Context

        private val connectivityLazy by lazy {
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        }

        private val wifiManagerLazy by lazy {
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        }

        private val telephonyManagerLazy by lazy {
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        }

        /**
         * Evaluated once and cached. The result is 0 unless the SIM is READY and simOperator is a
         * non-empty string of digits: "310260" gives 310260, while "" or "31a" gives 0. A SIM that
         * is not ready on the first call therefore leaves 0 in place for the rest of the process.
         */
        private val mobileIspLazy by lazy {
            var mobileIsp = 0

            val startNanos = System.nanoTime()
            if (getTelephonyManager()?.simState == TelephonyManager.SIM_STATE_READY) {
                try {
                    val isp: String = getTelephonyManager()?.simOperator ?: ""
                    if (isp.isNotEmpty() && TextUtils.isDigitsOnly(isp)) {
                        mobileIsp = isp.toInt()
                    }
                    LogRegistry.log(TAG, "isp $mobileIsp")
                } finally {
                    LogRegistry.log(TAG, "mobileIsp cost ${System.nanoTime() - startNanos}")
                }
            }

            mobileIsp
        }

        /**
         * Reading it through getInstance before init throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: NetworkMonitor

        fun init(context: Context) {
            // Only the application context is kept, so no Activity is held by the companion. It is
            // assigned before construction because the constructor refreshes at once.
            this.context = context.applicationContext
            instance = NetworkMonitor()
        }

        fun getInstance(): NetworkMonitor {
            return instance
        }

        fun getConnectivityManager() = connectivityLazy

        fun getWifiManager() = wifiManagerLazy

        private fun getTelephonyManager() = telephonyManagerLazy

        fun getMobileIsp(): Int {
            return mobileIspLazy
        }
    }
}
