/*
 * Drives terminal registration. The screen fills ip and password, sets selectedDevice and calls
 * register. On an HCP server, register sends an add-device request. On other servers, it may first
 * send a generated key, then builds a login and register pair. Each request is written to a
 * private LiveData, and switchMap turns each new value into a task on the repository's executor.
 * The task's Resource is exposed to the screen and starts as loading.
 */
package app.terminal.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.common.data.Resource
import app.common.data.Result
import app.common.data.getOrNull
import app.ralrato.api.ServerRouter
import app.operate.factory.AddDeviceTask
import app.operate.factory.RegisterTerminalTask
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import app.analytics.AnalyticsTracker
import app.base.ObservableViewModel
import app.util.LogUtils
import app.util.toDeviceSerial
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.ipV4Address
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import java.util.UUID

class RegisterTerminalViewModel(
    private val loginSource: AppPreferences,
    private val appInfo: AnalyticsTracker,
    private val terminalRepository: TerminalRepository,
    private val settings: ServerRouter
) : ObservableViewModel() {

    private val _registerResult = MutableLiveData<Pair<LoginInfo, TerminalRegister>>()
    var selectedDevice: SadpDevice? = null
    /**
     * Every new pair starts a RegisterTerminalTask that writes into a fresh LiveData. switchMap
     * drops the previous result, so observers see only the latest attempt.
     */
    val registerResult: LiveData<Resource<Unit>> = _registerResult.switchMap {
        val executor = terminalRepository.executor
        val result = MutableLiveData<Resource<Unit>>(Resource.loading())
        executor.execute(RegisterTerminalTask(result, terminalRepository, it.second, it.first))
        result
    }

    private val _addDeviceRequest = MutableLiveData<AddDeviceRequest>()
    /**
     * Same pattern for add-device requests, running AddDeviceTask on the same executor.
     */
    val addDeviceResult: LiveData<Resource<Unit>> = _addDeviceRequest.switchMap {
        val executor = terminalRepository.executor
        val result = MutableLiveData<Resource<Unit>>(Resource.loading())
        executor.execute(AddDeviceTask(result, terminalRepository, it))
        result
    }

    private val _refreshCounter = MutableLiveData<Int>()
    val refreshCounter: LiveData<Int>
        get() = _refreshCounter
    /** The same counter under the name the register screen reads. */
    val counter: LiveData<Int>
        get() = _refreshCounter

    // Both fields notify the same data-binding property id
    var ip = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }
    var password = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.formValid)
        }
    var isValid = true

    val isFormValid: Boolean
        get() = ip.isNotEmpty() && password.isNotEmpty()

    fun register() {
        // Throws IllegalStateException when register is called before a device is selected.
        val device = checkNotNull(selectedDevice)
        when (settings.serverType) {
            ServerRouter.ServerType.HCP -> {
                loginSource.loginInfo.isHttps
                // Logs into the device as "admin" with the entered password. Setting the value
                // starts AddDeviceTask through addDeviceResult.
                val addDeviceRequest = AddDeviceRequest(
                    device.ipv4Address, device.port,
                    "admin",
                    password,
                    ip
                )
                _addDeviceRequest.value = addDeviceRequest
            }
            else -> viewModelScope.launch {
                val result = terminalRepository.getTerminalMangerCapabilities()
                // A failed capability query, or one where getOrNull yields null, counts as no key
                // support, and registration goes on without a key.
                val supportKey = result.getOrNull()?.isIsupKeySupported ?: false
                if (supportKey) {
                    // The key is the first 8 characters of a random UUID, e.g. "3f2a9c1b" from
                    // "3f2a9c1b-…". It is sent to the device serial before the register pair is
                    // built, and the pair carries the same key.
                    val key = UUID.randomUUID().toString().substring(0, 8)
                    LogUtils.d("RegisterTerminalViewModel", "register: key generated")
                    terminalRepository.sendIsupKey(toDeviceSerial(device.serialNo.orEmpty()), key)
                    sendRegisterEvent(key)
                } else {
                    sendRegisterEvent(null)
                }
            }
        }
    }

    /**
     * Records the TERMINAL_ADD analytics event, then builds the pair that registerResult turns
     * into a RegisterTerminalTask. It runs inside viewModelScope on the main dispatcher, which
     * setting value directly requires.
     */
    private fun sendRegisterEvent(key: String?) {
        MobclickAgent.onEvent(appInfo.application, "TERMINAL_ADD")
        val device = checkNotNull(selectedDevice)
        // Device login: the device's address (empty when null), its port, user "admin" and the
        // entered password.
        val loginInfo = LoginInfo(
            device.ipv4Address.orEmpty(),
            device.port,
            "admin",
            password
        )
        val loginData = loginSource.loginInfo
        // Server side of the request: the stored login's address, name and password, plus the
        // entered ip and password and the optional key.
        val register = TerminalRegister(
            ipV4Address(loginData.ip),
            7660,
            loginData.name,
            loginData.password,
            true,
            ip,
            password,
            key = key
        )
        _registerResult.value = Pair(loginInfo, register)
    }
}
