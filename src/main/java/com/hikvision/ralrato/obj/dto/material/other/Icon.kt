/*
 * Describes an icon used by both ClockParam and WeatherParam: an enabled flag, a type string and a
 * Position. Unknown input keys are ignored and null fields are left out of output.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.window.Position

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class Icon(isEnabled: Boolean, type: String?, position: Position?) {
    /**
     * The flag appears on the wire as enabled, not isEnabled, in both JSON and XML.
     */
    @JsonProperty("enabled")
    @field:JacksonXmlProperty(localName = "enabled")
    val isEnabled: Boolean = isEnabled
    val type: String? = type

    @JsonProperty("Position")
    @field:JacksonXmlProperty(localName = "Position")
    val position: Position? = position

    /**
     * The no-argument form yields a disabled icon with no type and no position, so only
     * enabled=false is written.
     */
    constructor() : this(false, null, null)
}
