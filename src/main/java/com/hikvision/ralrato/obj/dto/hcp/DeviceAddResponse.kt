/*
 * Models the nested DeviceList.Device array of a DeviceAddResponse payload, reducing each device
 * entry to its integer ID; getDeviceId reads only the first entry.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonTypeName("DeviceAddResponse")
class DeviceAddResponse(
    @JsonProperty("DeviceList")
    val deviceList: DeviceList? = null
) {
    @Keep
    class DeviceList(
        @JsonProperty("Device")
        val device: List<Id>? = null
    )

    @Keep
    class Id(
        @JsonProperty("ID")
        val id: Int = 0
    )
}
