package app.wifi.list.item

import com.hikvision.ralrato.obj.dto.SadpDevice
import j1.y.i0

class DeviceItem(name: String, val device: SadpDevice) {
    /**
     * Both values are read once at construction. The name parameter is not kept.
     */
    val serialNumber: String = i0.g(device.serialNo)
    val ipAddress: String = device.ipv4Address

}
