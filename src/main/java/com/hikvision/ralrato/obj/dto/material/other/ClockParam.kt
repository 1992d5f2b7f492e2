/*
 * Groups the settings of a clock element: a background picture id, an Icon, and three TextParam
 * blocks held as ymdParam, hmsParam and weekParam. Each block carries its own font, colours and
 * position.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class ClockParam(
    backgroundPicId: Int,
    icon: Icon?,
    ymdParam: TextParam?,
    hmsParam: TextParam?,
    weekParam: TextParam?
) {
    /**
     * The wire names differ from the Kotlin names: backgroundPicId travels as backPicId and icon
     * as ClockIcon. Renaming a property here therefore leaves the serialized form unchanged.
     */
    @JsonProperty("backPicId")
    @field:JacksonXmlProperty(localName = "backPicId")
    val backgroundPicId: Int = backgroundPicId

    @JsonProperty("ClockIcon")
    @field:JacksonXmlProperty(localName = "ClockIcon")
    val icon: Icon? = icon

    @JsonProperty("YmdParam")
    @field:JacksonXmlProperty(localName = "YmdParam")
    val ymdParam: TextParam? = ymdParam

    @JsonProperty("HmsParam")
    @field:JacksonXmlProperty(localName = "HmsParam")
    val hmsParam: TextParam? = hmsParam

    @JsonProperty("WeekParam")
    @field:JacksonXmlProperty(localName = "WeekParam")
    val weekParam: TextParam? = weekParam

    /**
     * backgroundPicId starts at 0 and every nested block at null, and NON_NULL then drops those
     * null blocks from written output.
     */
    constructor() : this(0, null, null, null, null)
}
