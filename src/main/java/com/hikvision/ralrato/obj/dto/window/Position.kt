/*
 * Stores a rectangle's origin and size; x and y map to the positionX and positionY keys in JSON
 * and XML, while height and width keep their own names.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Position(
        @field:JsonProperty(value = "positionX")
        @field:JacksonXmlProperty(localName = "positionX")
        val x: Int,
        @field:JsonProperty(value = "positionY")
        @field:JacksonXmlProperty(localName = "positionY")
        val y: Int,
        val height: Int,
        val width: Int
) {
    /**
     * All four values default to 0.
     */
    constructor() : this(0, 0, 0, 0)
}
