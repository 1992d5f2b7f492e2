/*
 * Holds a marquee's scroll type and direction, ignoring unknown keys; the direction uses the key
 * scrollDeriction in both JSON and XML.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarqueeInfo(
        val scrollType: String?,
        @field:JsonProperty(value = "scrollDeriction")
        @field:JacksonXmlProperty(localName = "scrollDeriction")
        val scrollDirection: ScrollDirection?
) {
    /**
     * The no-argument constructor gives deserializers an empty instance, with both fields null.
     */
    constructor() : this(null, null)
}
