/*
 * Holds one flag named enabled in JSON and XML; it stays false when the input omits it.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class BooleanWrap(
    @JsonProperty("enabled")
    @JacksonXmlProperty(localName = "enabled")
    var isEnabled: Boolean = false
)
