package app.executor.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.data.unitSuccess
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.sadp.DeviceFindCallBack
import com.hikvision.sadp.SADP_DEVICE_INFO
import com.hikvision.sadp.Sadp
import java.util.concurrent.Executor
import log.core.LogRegistry

/**
 * Wraps Sadp to handle synchronizing devices between manager and a LiveData.
 */
class SadpManager(private val executor: Executor) {

    /**
     * Non-null exactly while the listener is started. start2 and stop2 use it as the started flag.
     */
    private var deviceLiveData: MutableLiveData<SadpDevice>? = null
    /**
     * Touched only inside this instance's lock. Callers get copies through getDevices.
     */
    private val devices = mutableListOf<SadpDevice>()

    /**
     * Handle the found device result.
     *
     * @param info The found device info
     */
    @Synchronized
    fun handleDeviceInfo(info: SADP_DEVICE_INFO) {
        // Runs on the Sadp callback thread, so it shares the lock with getDevices, clear and
        // start2.
        val device = info.toSadpDevice()
        val result = info.iResult
        // Only code 1 posts to the LiveData, and it appends without checking the MAC. Codes 2 to 4
        // change the list silently, and any other code is ignored.
        if (result == 1) {
            // Found a device!
            LogRegistry.d("SadpManager", "sadp add $device")
            devices.add(device)
            deviceLiveData?.postValue(device)
        } else if (result == 2) {
            LogRegistry.d("SadpManager", "sadp update $device")
            // Devices are matched by MAC address. An update for an unknown MAC is dropped.
            val index = devices.indexOfFirst { it.macAddress == device.macAddress }
            if (index != -1) {
                // Replace the device
                devices[index] = device
            }
        } else if (result == 3) {
            LogRegistry.d("SadpManager", "sadp remove $device")
            val index = devices.indexOfFirst { it.macAddress == device.macAddress }
            if (index != -1) {
                // Remove the device
                devices.removeAt(index)
            }
        } else if (result == 4) {
            LogRegistry.d("SadpManager", "sadp restart $device")
            // Unlike code 2, an unknown MAC is appended here.
            val index = devices.indexOfFirst { it.macAddress == device.macAddress }
            if (index != -1) {
                // Replace the device
                devices[index] = device
            } else {
                // Add the device since it wasn't in the list
                devices.add(device)
            }
        }
    }

    /**
     * This wraps the SDK's last error code, so call it right after the Sadp call that failed. It
     * is generic so any Result-returning function can return it.
     */
    fun <T> lastError(): Result<T> {
        return Result.Error.SadpError(Sadp.getInstance().SADP_GetLastError())
    }

    /**
     * Retrieves a copy of the current list of found devices.
     *
     * @return List of [SadpDevice]
     */
    @Synchronized
    fun getDevices(): List<SadpDevice> {
        // The copy is taken under the lock, so callers can iterate it while callbacks keep
        // changing the list.
        return devices.toMutableList()
    }

    /**
     * Start the SADP device listener.
     *
     * @return LiveData of the found devices
     */
    @Synchronized
    fun start2(): Result<LiveData<SadpDevice>> {
        LogRegistry.info("SadpManager", "start() called ${deviceLiveData == null}")
        // A second start returns the existing LiveData instead of starting Sadp again.
        val lastLiveData = deviceLiveData
        if (lastLiveData != null) {
            return Result.Success(lastLiveData)
        }
        val liveData = MutableLiveData<SadpDevice>()
        deviceLiveData = liveData
        Sadp.getInstance().run {
            if (!SADP_SetDeviceFilterRule(0, null)) { // Set the filter rule
                deviceLiveData = null
                return lastError()
            }
            // The callback calls handleDeviceInfo, which takes this same lock.
            if (!SADP_Start_V30(object : DeviceFindCallBack {
                        override fun fDeviceFindCallBack(pDeviceInfo: SADP_DEVICE_INFO) {
                            handleDeviceInfo(pDeviceInfo)
                        }
                    })) {
                deviceLiveData = null
                return lastError()
            }

            SADP_SetAutoRequestInterval(15)
        }

        return Result.Success(liveData)
    }

    /**
     * Stop the SADP device listener.
     */
    @Synchronized
    fun stop2(): Result<Unit> {
        LogRegistry.info("SadpManager", "stop() called ${deviceLiveData == null}")
        // Stopping when not started succeeds without calling Sadp.
        if (deviceLiveData == null) {
            return unitSuccess
        }
        // This is cleared before SADP_Stop, so a later start2 creates a new LiveData even if the
        // stop fails. The device list is kept; only clear() empties it.
        deviceLiveData = null
        return if (Sadp.getInstance().SADP_Stop()) unitSuccess else lastError()
    }

    /**
     * Converts the [SADP_DEVICE_INFO] to a [SadpDevice].
     *
     * @receiver SADP_DEVICE_INFO to convert
     * @return Converted [SadpDevice]
     */
    fun SADP_DEVICE_INFO.toSadpDevice(): SadpDevice {
        return SadpDevice(
                isActivated = byActivated == 0,
                macAddress = szMAC.bytesToString(),
                deviceType = szDevDesc.bytesToString(),
                serialNo = szSerialNO.bytesToString(),
                ipv4Address = szIPv4Address.bytesToString(),
                ipv4GateWay = szIPv4Gateway.bytesToString(),
                ipv4SubnetMask = szIPv4SubnetMask.bytesToString(),
                port = dwPort,
                httpPort = wHttpPort,
                ipv6Address = szIPv6Address.bytesToString(),
                ipv6GateWay = szIPv6Gateway.bytesToString(),
                ipv6MaskLen = byIPv6MaskLen,
                isDhcpEnabled = byDhcpEnabled != 0,
                softwareVersion = szDeviceSoftwareVersion.bytesToString(),
                deviceNo = dwDeviceType,
        )
    }

    /**
     * Activates the passed device serial with the new password.
     *
     * @param serialNo Device serial number
     * @param password New password for the device
     */
    @Synchronized
    fun activate(serialNo: String, password: String): LiveData<Resource<Unit>> {
        // The lock covers only building the LiveData and queuing the work. The activation call
        // itself runs on the executor.
        val liveData = MutableLiveData<Resource<Unit>>()
        liveData.postValue(Resource.loading())
        executor.execute {
            LogRegistry.info("SadpManager", "activate() called serialNo = [$serialNo] password = [***]")
            // SADP_ActivateDevice reports success as 1. Any other value is turned into the SDK's
            // last error.
            val result: Result<Unit> = if (Sadp.getInstance().SADP_ActivateDevice(serialNo, password) == 1) {
                Result.Success(Unit)
            } else {
                lastError()
            }
            liveData.postValue(when (result) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, null, result)
            })
        }
        return liveData
    }

    @Synchronized
    fun clear() {
        LogRegistry.info("SadpManager", "clear: ")
        devices.clear()
    }

    // Decodes the native byte buffer and strips padding and control characters at both ends.
    fun ByteArray.bytesToString(): String {
        return String(this).trim { it <= ' ' }
    }
}
