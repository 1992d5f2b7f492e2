/*
 * Drives the connect-terminal screen: joining a terminal's Wi-Fi network, checking its activation
 * and storing login details. connectWifi first checks the current network, then hands off either
 * to a third-party connector or to loginTerminal. Each reported outcome sets wifiStep and sends a
 * ConnectionState through connectStatusEvent, which the screen reads through connectStatus. The
 * bindable wifiStep and messageCode must change through their setters, because only the setters
 * notify data binding. activateStatus, saveInfo and fetchWifiInfo stand apart from the Wi-Fi flow
 * and only use the repositories passed in.
 */
package app.module.view

import android.app.Application
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.ObservableViewModel
import app.directconnect.DatabaseManager
import app.filter.SingleLiveEvent
import app.module.login.WifiListViewModel
import app.network.WifiConnector
import app.network.WifiEventListener
import app.network.WifiUtils
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.LoginInfo
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import android.os.Build
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.core.LogRegistry

class ConnectTerminalViewModel(
    val application: Application,
    private val terminalRepository: DatabaseManager,
    private val activateRepository: TerminalRepository,
    private val loginRepository: AppPreferences
) : ObservableViewModel() {

    private val _wifiList = MutableLiveData<List<WifiInfo>>()
    private val _event = SingleLiveEvent<Any>()
    /**
     * Starts at 0, and setMessageCode is its only writer, which also refreshes the binding.
     */
    private var _messageCode: Int = 0

    fun getMessageCode(): Int = this._messageCode

    fun setMessageCode(value: Int) {
        this._messageCode = value
        this.notifyPropertyChanged(BR.messageCode)
    }

    /**
     * This is public and mutable because WifiConnectCallback, a separate class, writes SUCCESS or
     * FAILURE into it; readers use connectStatus, which is the same object typed as read-only
     * LiveData.
     */
    val connectStatusEvent: SingleLiveEvent<WifiListViewModel.ConnectionState> =
        SingleLiveEvent<WifiListViewModel.ConnectionState>()

    val connectStatus: LiveData<WifiListViewModel.ConnectionState>
        get() = this.connectStatusEvent

    /**
     * Holds the outcome of activateStatus and is exposed read-only as activateResult.
     */
    private val activateResultEvent: SingleLiveEvent<app.common.data.Result<Boolean>> =
        SingleLiveEvent<app.common.data.Result<Boolean>>()

    val activateResult: LiveData<app.common.data.Result<Boolean>>
        get() = this.activateResultEvent

    /**
     * Starts at WifiConnecting, so isFailure and isWifiReady stay false until a failing step is
     * set.
     */
    private var _wifiStep: WifiStep = WifiStep.WifiConnecting

    fun getWifiStep(): WifiStep = this._wifiStep

    fun setWifiStep(value: WifiStep) {
        this._wifiStep = value
        this.notifyPropertyChanged(BR.wifiStep)
    }

    /**
     * isFailure treats the three Fail values as failures; of all the values, the Wi-Fi flow here
     * assigns only WifiConnecting, WifiConnectSuccess and WifiConnectFail.
     */
    enum class WifiStep {
        WifiConnecting,
        WifiConnectSuccess,
        WifiConnectFail,
        SadpDeviceing,
        SadpDeviceSuccess,
        SadpDeviceFail,
        LoginSuccess,
        LoginFail
    }

    companion object ConnectTerminalHelper {
        /**
         * Fills count into the kConnectDeviceAndCountDown format string; for example, count 5
         * yields that text with 5 in its placeholder.
         */
        fun countDownText(count: Int, application: Application): String =
            application.getString(R.string.kConnectDeviceAndCountDown, count)

        /**
         * Only the three Fail steps return true; for example, SadpDeviceing or LoginSuccess return
         * false.
         */
        fun isFailure(step: WifiStep): Boolean = when (step) {
            WifiStep.WifiConnectFail, WifiStep.SadpDeviceFail, WifiStep.LoginFail -> true
            else -> false
        }
    }

    /** What the connect screen's binding shows for the countdown and the step. */
    object StatusFormatter {
        /**
         * A null application yields null instead of calling getString.
         */
        @JvmStatic
        fun formatStatus(count: Int, application: Application?): String? = application?.let { countDownText(count, it) }

        /** The retry text shows once a step failed; the countdown and progress until then. */
        @JvmStatic
        fun isWifiReady(step: WifiStep?): Boolean = step != null && isFailure(step)
    }

    /**
     * Runs in viewModelScope, so the lookup is cancelled if the ViewModel is cleared first;
     * whatever Result the repository returns is posted unchanged to activateResult.
     */
    fun activateStatus(serialNo: String) {
        viewModelScope.launch {
            val result = this@ConnectTerminalViewModel.activateRepository.getActivateStatus(serialNo)
            this@ConnectTerminalViewModel.activateResultEvent.postValue(result)
        }
    }

    /**
     * If the device is already on ssid, this reports success at once and returns. Otherwise the
     * Android version (10 and later or not) chooses between two connectors. On the first path,
     * loginTerminal runs only after that connector's own success callback.
     */
    fun connectWifi(ssid: String, password: String, ip: String) {
        // Whether the device is already connected to the given network
        val systemService = this.application.getSystemService("wifi")
        // Stays false when the Wi-Fi service is missing, Wi-Fi is off or no SSID is known, and a
        // false value sends the call down a connector path.
        var isCurrentTheWifi = false
        if (systemService != null) {
            val manager = systemService as WifiManager
            if (manager.isWifiEnabled) {
                val connectionInfo: WifiInfo? = manager.connectionInfo
                if (connectionInfo != null && connectionInfo.ssid != null) {
                    LogRegistry.info("WiFiUtils", "isCurrentTheWifi(),currentSSid-> " + connectionInfo.ssid)
                    isCurrentTheWifi = WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
                }
            }
        }

        // Nothing is connected or logged in on this path, so observers get SUCCESS without
        // loginTerminal running.
        if (isCurrentTheWifi) {
            this.setWifiStep(WifiStep.WifiConnectSuccess)
            this.connectStatusEvent.postValue(WifiListViewModel.ConnectionState.SUCCESS)
            return
        }

        // Q is API 29. On this path the library first disconnects from ssid; loginTerminal
        // connects through WifiConnector only after that succeeds, and a disconnect failure ends
        // the flow as WifiConnectFail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            com.thanosfisherman.wifiutils.WifiUtils.withContext(this.application.applicationContext).disconnectFrom(
                ssid,
                object : com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener {
                    override fun failed(snifferError: com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode) {
                        this@ConnectTerminalViewModel.setWifiStep(WifiStep.WifiConnectFail)
                        // setValue delivers at once and, under LiveData's rules, must be called on
                        // the main thread, unlike the postValue calls elsewhere.
                        this@ConnectTerminalViewModel.connectStatusEvent
                            .setValue(WifiListViewModel.ConnectionState.FAILURE)
                    }

                    override fun success() {
                        this@ConnectTerminalViewModel.loginTerminal(ssid, password)
                    }
                }
            )
        } else {
            // Below API 29 the library connects directly with a 15000 ms timeout, and
            // WifiConnectCallback decides the outcome, rechecking the current network when the
            // library reports a failure.
            com.thanosfisherman.wifiutils.WifiUtils.withContext(this.application.applicationContext)
                .connectWith(ssid, password)
                .setTimeout(15_000L)
                .onConnectionResult(WifiConnectCallback(this, ssid))
                .start()
        }
    }

    /**
     * Connects through WifiConnector and turns its callbacks into connectStatusEvent states: START
     * on onStart, then SUCCESS or FAILURE on onResult. connectWifi reaches it after a successful
     * disconnect.
     */
    fun loginTerminal(ssid: String, password: String) {
        WifiConnector.connect(
            this.application.applicationContext,
            ssid,
            password,
            object : WifiEventListener {
                override fun onStart(ssid: String?) {
                    LogRegistry.debug("ConnectTerminalViewModel", "ssid" + ssid)
                    this@ConnectTerminalViewModel.connectStatusEvent
                        .postValue(WifiListViewModel.ConnectionState.START)
                }

                override fun onResult(isSuccessed: Boolean, errorCode: Int) {
                    LogRegistry.debug(
                        "ConnectTerminalViewModel",
                        "isSuccessed=" + isSuccessed + "==errorCode=" + errorCode
                    )

                    // On a reported failure the current SSID is checked the same way as in
                    // connectWifi; for example, isSuccessed false while the phone is already on
                    // ssid falls through to the success lines below.
                    if (!isSuccessed) {
                        // A failed attempt still counts if the device ended up on the network
                        val systemService = this@ConnectTerminalViewModel.application.getSystemService("wifi")
                        var isSsidMatch = false
                        if (systemService != null) {
                            val manager = systemService as WifiManager
                            if (manager.isWifiEnabled) {
                                val connectionInfo: WifiInfo? = manager.connectionInfo
                                if (connectionInfo != null && connectionInfo.ssid != null) {
                                    LogRegistry.info(
                                        "WiFiUtils",
                                        "isCurrentTheWifi(),currentSSid-> " + connectionInfo.ssid
                                    )
                                    isSsidMatch = WifiUtils.ssidMatches(ssid, connectionInfo.ssid, true)
                                }
                            }
                        }
                        // The return stops the success lines below from running after FAILURE has
                        // been posted.
                        if (!isSsidMatch) {
                            this@ConnectTerminalViewModel.setWifiStep(WifiStep.WifiConnectFail)
                            this@ConnectTerminalViewModel.connectStatusEvent
                                .postValue(WifiListViewModel.ConnectionState.FAILURE)
                            return
                        }
                    }

                    // Reached both on a real success and on a failure whose SSID check matched.
                    this@ConnectTerminalViewModel.setWifiStep(WifiStep.WifiConnectSuccess)
                    this@ConnectTerminalViewModel.connectStatusEvent
                        .postValue(WifiListViewModel.ConnectionState.SUCCESS)
                }

                override fun onWifiInfo(wifiInfo: WifiInfo) {

                }

                override fun onFinished() {

                }
            }
        )
    }

    /**
     * This reads the stored login info and writes back a copy, both on the IO dispatcher.
     */
    suspend fun saveInfo(ip: String, wifiInfo: WiFiInfo): Unit = withContext(Dispatchers.IO) {
        // copy gets every argument by position: 1, 2 and 6 to 8 keep their current values, 3 and 4
        // take the Wi-Fi user name and password (null becomes an empty string), 5 is set to false,
        // 9 is ip and 10 is 8002.
        val currentLoginInfo: LoginInfo = this@ConnectTerminalViewModel.loginRepository.getLoginInfo2()
        // Keeps the other stored values and replaces the credentials, address and 8002
        this@ConnectTerminalViewModel.loginRepository.setLoginInfo(
            currentLoginInfo.copy(
                currentLoginInfo.component1(),
                currentLoginInfo.component2(),
                wifiInfo.userName.orEmpty(),
                wifiInfo.userPassword.orEmpty(),
                false,
                currentLoginInfo.component6(),
                currentLoginInfo.component7(),
                currentLoginInfo.component8(),
                ip,
                8002
            )
        )
    }

    /**
     * Looks up the terminal's Wi-Fi info by serial number in DatabaseManager; the return type is
     * nullable, so callers must handle null.
     */
    suspend fun fetchWifiInfo(terminalSerialNo: String): WiFiInfo? =
        this.terminalRepository.getWifiInfoBySerial(terminalSerialNo)
}
