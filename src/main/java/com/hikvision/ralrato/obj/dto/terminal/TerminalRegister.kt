/*
 * Holds terminal registration data: address, port, login credentials, terminal name and password,
 * plus registerStatus, failedReason and key. Several XML names differ from the Kotlin names, such
 * as portNo and passWord, and null fields are left out on serialization.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.IpAddress

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TerminalRegister(
    @field:JacksonXmlProperty(localName = "IpAddress")
    var ipAddress: IpAddress?,
    @field:JacksonXmlProperty(localName = "portNo")
    var port: Int,
    var userName: String?,
    @field:JacksonXmlProperty(localName = "passWord")
    var password: String?,
    @field:JacksonXmlProperty(localName = "registerStatus")
    var isRegister: Boolean,
    var terminalName: String?,
    @field:JacksonXmlProperty(localName = "terminalPwd")
    var terminalPassword: String?,
    @field:JacksonXmlProperty(localName = "failedReason")
    var failedReason: String? = null,
    @field:JacksonXmlProperty(localName = "key")
    var key: String? = null
) {

    /**
     * Sets port to 0, isRegister to false and every nullable field to null; under NON_NULL those
     * nulls are omitted, while port and isRegister are still written.
     */
    constructor() : this(null, 0, null, null, false, null, null, null, null)
}
