/*
 * Row model for one Wi-Fi device, identified by deviceKey, that forwards menu actions to a
 * callback.
 */
package app.terminal.directconnect.ui.adapter

import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo

class WiFiDeviceItem(
    val wifiInfo: WiFiInfo?,
    val deviceKey: String,
    val selected: Boolean,
    val connected: Boolean,
    private val onAction: (Int, String, WiFiInfo) -> Unit
) {
    /**
     * Throws if wifiInfo is null.
     */
    fun invokeAction(actionId: Int) = onAction(actionId, deviceKey, wifiInfo!!)
    /**
     * Equality and hash use deviceKey alone, so items with the same key count as equal even if
     * other fields differ.
     */
    override fun equals(other: Any?) = other === this ||
            (other is WiFiDeviceItem && deviceKey == other.deviceKey)

    override fun hashCode() = deviceKey.hashCode()
}
