/*
 * Maps a session-login XML reply onto mutable properties through Jackson, skipping any elements it
 * does not declare.
 */
package com.hikvision.ralrato.obj.dto.directconnect.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SessionLogin(
    var statusValue: Int,
    var statusString: String?,
    var isDefaultPassword: Boolean,
    var isRiskPassword: Boolean,
    @JacksonXmlProperty(localName = "isActivated")
    var isActivated: Boolean,
    var unLockTime: Int
) {
    /**
     * Zero, null and false defaults let Jackson build an empty instance and then set each
     * property.
     */
    constructor() : this(0, null, false, false, false, 0)
}
