/*
 * Holds a single upper bound.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class IntMax(
    @field:JacksonXmlProperty(isAttribute = true, localName = "max")
    @field:JsonProperty(value = "@max")
    var max: Int = 0
)
