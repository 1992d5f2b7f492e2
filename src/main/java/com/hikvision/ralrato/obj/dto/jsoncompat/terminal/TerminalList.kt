/*
 * Device deletion request that carries all device IDs as one string and a device type that
 * defaults to 2012.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("DevicesDeleteRequest")
@Keep
class TerminalList(
    @field:JsonProperty("DeviceIDList")
    var deviceIdList: String? = null,
    @field:JsonProperty("DeviceType")
    var deviceType: Int = 2012,
)
