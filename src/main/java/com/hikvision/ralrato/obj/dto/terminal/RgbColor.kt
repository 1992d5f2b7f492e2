/*
 * Carries a colour as one integer, named RGB in both JSON and XML.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class RgbColor(
    @field:JsonProperty("RGB")
    @field:JacksonXmlProperty(localName = "RGB")
    val rgb: Int
)
