/*
 * Holds one terminal's details as Jackson reads or writes them in JSON or XML, under the type name
 * TerminalInfo. Incoming properties with no matching field are dropped. The address and resolution
 * fields use the capitalized keys IpAddress and Resolution. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.IpAddress

/**
 * 终端信息
 */
@Keep
@JsonTypeName("TerminalInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
data class Terminal(
    var id: Int,
    var terminalName: String?,
    var terminalType: TerminalType?,
    /**
     * 终端备注
     */
    var terminalRemarks: String?,
    var orgName: String?,
    var onlineState: OnlineState?,
    @field:JsonProperty("IpAddress")
    @field:JacksonXmlProperty(localName = "IpAddress")
    var ipAddress: IpAddress?,
    var port: Int,
    var serialNo: String?,
    var softwareVersion: String?,
    var publishState: PublishState?,
    var insertState: InsertState?,
    var playState: PlayState?,
    @field:JsonProperty("Resolution")
    @field:JacksonXmlProperty(localName = "Resolution")
    var resolution: TerminalResolution?,
    @JsonIgnoreProperties
    var wifiInfo: WiFiInfo? = null
) {

    /**
     * Gives Jackson a no-argument way to build the object before it sets the var properties; id
     * and port start at 0 and every other field starts null.
     */
    constructor() : this(0, null, null, null, null, null, null, 0, null, null, null, null, null, null, null)
}
