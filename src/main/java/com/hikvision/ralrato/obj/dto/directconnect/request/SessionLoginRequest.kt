/*
 * Maps the SessionLogin XML element to and from its fields through Jackson: user name, password,
 * session ID and its version, with sessionId written under the sessionID name.
 */
package com.hikvision.ralrato.obj.dto.directconnect.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "SessionLogin")
data class SessionLoginRequest(
    //账号
    var userName: String?,
    //密码
    var password: String?,
    @JacksonXmlProperty(localName = "sessionID")
    var sessionId: String?,
    var isSessionIDValidLongTerm: Boolean = false,
    var sessionIDVersion: Int = 3

) {
    /**
     * This constructor sets sessionIDVersion to 0, whereas callers of the primary constructor who
     * leave it out get 3.
     */
    constructor() : this(null, null, null, false, 0)
}
