/*
 * Carries an integer lower and upper bound, mapped to the min and max XML attributes or "@min" and
 * "@max" JSON keys; both default to 0.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class IntRange(
    @field:JsonProperty("@min")
    @field:JacksonXmlProperty(isAttribute = true, localName = "min")
    val min: Int = 0,

    @field:JsonProperty("@max")
    @field:JacksonXmlProperty(isAttribute = true, localName = "max")
    val max: Int = 0
)
