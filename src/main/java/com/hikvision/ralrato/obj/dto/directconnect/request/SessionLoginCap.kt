/*
 * Maps the SessionLoginCap XML element through Jackson, reading the sessionID element into
 * sessionId and ignoring elements it does not declare.
 */
package com.hikvision.ralrato.obj.dto.directconnect.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "SessionLoginCap")
data class SessionLoginCap(
    @JacksonXmlProperty(localName = "sessionID")
    var sessionId: String?,
    var challenge: String?,
    var iterations: Int,
    var isIrreversible: Boolean,
    var salt: String?,
    var sessionIDVersion: Int
) {
    /**
     * The empty constructor gives null, 0 and false defaults so Jackson can create the object
     * before it fills in each property.
     */
    constructor() : this(null, null, 0, false, null, 0)
}
