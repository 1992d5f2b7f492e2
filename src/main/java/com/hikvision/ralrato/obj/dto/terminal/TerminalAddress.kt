/*
 * Carries a terminal address for Jackson: an addressing format type, a host name and an IP address
 * under the IpAddress key, with unknown properties ignored.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.AddressingFormatType
import com.hikvision.ralrato.obj.dto.IpAddress

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class TerminalAddress(
    var addressingFormatType: AddressingFormatType?,
    var hostName: String?,
    @field:JsonProperty("IpAddress")
    @field:JacksonXmlProperty(localName = "IpAddress")
    var ipAddress: IpAddress?
) {

    /**
     * No-argument constructor for Jackson, leaving all three fields null until parsed values are
     * set.
     */
    constructor() : this(null, null, null)
}
