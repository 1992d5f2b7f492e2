/*
 * Wraps a SadpDevice, exposing its serial as passed through toDeviceSerial and its IPv4 address,
 * with null values turned into empty strings.
 */
package app.wifi.list.item

import com.hikvision.ralrato.obj.dto.SadpDevice
import app.util.toDeviceSerial

class DeviceItem(name: String?, val device: SadpDevice) {
    val serialNumber: String = toDeviceSerial(device.serialNo.orEmpty())
    val ipAddress: String = device.ipv4Address.orEmpty()

}
