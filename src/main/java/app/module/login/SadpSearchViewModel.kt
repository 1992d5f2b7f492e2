package app.module.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.Result
import app.directconnect.DatabaseManager
import app.dispatch.UserRepository
import app.executor.factory.SadpManager
import app.filter.SingleLiveEvent
import app.operate.factory.TerminalRepository
import app.prefs.AppPreferences
import app.wifi.list.item.DeviceItem
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.obj.dto.sadpDevice
import com.hikvision.ralrato.obj.dto.terminal.DeviceInfo
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.core.LogRegistry

class SadpSearchViewModel(
    val sadpSearcher: SadpManager,
    val terminalInfoRepository: DatabaseManager,
    val deviceInfoRepository: TerminalRepository,
    private val userRepository: UserRepository,
    private val loginInfoStore: AppPreferences
) : ViewModel() {

    private var scanning = false
    private var sadpDevice: SadpDevice? = null
    private val toDeviceScreen = SingleLiveEvent<Any>()
    private var deviceInfo: DeviceInfo? = null
    /**
     * This value survives refreshes and is only replaced when a later activation-status request
     * succeeds. A failed lookup leaves the previous hotspot device in place.
     */
    private var pendingDevice: DeviceItem ?= null
    private val devices = MutableLiveData<MutableList<DeviceItem>>()

    /**
     * Mark scanning state
     */
    fun setScanning(value : Boolean) {
        scanning = value
    }

    /**
     * Start terminal Sadp scanning
     */
    fun observeSadpDevices() : Result<LiveData<SadpDevice>> {
        return sadpSearcher.start2()
    }

    fun getSadpDevice() = sadpDevice

    /**
     * Get device info and activation status from 192.168.43.1
     */
    fun getDeviceInfoByAp() {
        // The two requests run one after the other. If the device-info request fails or returns no
        // serial number, the coroutine stops and pendingDevice stays unchanged.
        viewModelScope.launch{
            val resDeviceInfo = deviceInfoRepository.getDeviceInfo("192.168.43.1")
            if (resDeviceInfo is Result.Success) {
                deviceInfo = resDeviceInfo.value
            } else return@launch
            deviceInfo?.serialNumber?: return@launch
            val resActive = deviceInfoRepository.getActivateStatus("192.168.43.1")
            if (resActive is Result.Success) {
                val isActive = resActive.value
                pendingDevice = deviceInfo?.let { DeviceItem(it.serialNumber,sadpDevice(it.serialNumber.orEmpty(),isActive,"192.168.43.1")) }
            }
        }
    }

    fun getDevices(): LiveData<MutableList<DeviceItem>> {
        return devices
    }

    fun isScanning() = scanning

    /**
     * Reload the AP device info and restart Sadp scanning
     */
    fun refreshSadpDevice() {
        viewModelScope.launch{
            // getDeviceInfoByAp starts its own coroutine and returns at once, so restarting the
            // scan does not wait for the hotspot lookup.
            getDeviceInfoByAp()
            withContext(Dispatchers.IO){
                // Stopping, clearing and then starting means the restarted scan does not carry
                // over devices that were collected before the refresh.
                sadpSearcher.stop2()
                sadpSearcher.clear()
                sadpSearcher.start2()
            }
        }
    }

    fun updateDeviceList() {
        // Keeps only devices whose deviceNo is 0x9820 or within 0xa00000..0xa0ffff. The hotspot
        // device is appended last unless the scan already lists the same serial.
        val list = sadpSearcher.getDevices().filter { it.deviceNo == 0x9820 || it.deviceNo in (0xa00000 .. 0xa0ffff) }
        val displayDevices = list.map { DeviceItem(it.serialNo, it) }.toMutableList()
        // If the scan lists serials A and B and pendingDevice has serial C, the result is [A, B,
        // C]. If pendingDevice has serial A, the result stays [A, B].
        pendingDevice?.takeIf { ap -> displayDevices.none { it.serialNumber == ap.serialNumber } }?.let { displayDevices.add(it) }
        // Assigning value directly requires this method to be called on the main thread.
        devices.value = displayDevices
    }

    /**
     * Stop terminal Sadp scanning
     */
    fun stop() {
        // GlobalScope is not tied to the ViewModel, so the stop and clear still finish after the
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            // A failed stop is only logged, and clear still runs afterwards.
            val res = sadpSearcher.stop2()
            if (res is Result.Error) {
                LogRegistry.error("SadpSearchTerminalListViewModel", "stop fail $res")
            }
            sadpSearcher.clear()
        }
    }

    fun setSadpDevice(sadp: SadpDevice?) {
        sadpDevice = sadp
    }

    suspend fun saveInfo(serialNumber: String, wiFiInfo: WiFiInfo) {
        withContext(Dispatchers.IO) {
            val loginInfo = loginInfoStore.loginInfo
            // Starts from the stored login info and copies it, replacing only the name and
            // password (null becomes an empty string), turning auto-login off and setting
            // directPort.
            loginInfoStore.setLoginInfo(
                loginInfo.copy(
                    name = wiFiInfo.userName.orEmpty(),
                    password = wiFiInfo.userPassword.orEmpty(),
                    isAutoLogin = false,
                    directPort = 8002,
                )
            )
        }
    }

    // 搜索设备基本信息
    suspend fun searchTerminalInfo(serialNumber: String): WiFiInfo? =
    withContext(Dispatchers.IO) {
        terminalInfoRepository.getWifiInfoBySerial(serialNumber)
    }
}
