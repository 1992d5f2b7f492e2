/*
 * Holds a countdown element's settings: an end time as a Joda DateTime, template and timeUnit
 * strings, a background picture id, and the font settings for the time text under TimeFontCfg.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import org.joda.time.DateTime

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class CountDown(
    endTime: DateTime?,
    template: String?,
    timeUnit: String?,
    backgroundPicId: Int,
    timeFontConfig: TextParam?
) {
    /**
     * endTime, template and timeUnit have no name annotation, so they keep their own names on the
     * wire and are omitted from output while null.
     */
    val endTime: DateTime? = endTime
    val template: String? = template
    val timeUnit: String? = timeUnit

    @JsonProperty("backPicId")
    @field:JacksonXmlProperty(localName = "backPicId")
    val backgroundPicId: Int = backgroundPicId

    @JsonProperty("TimeFontCfg")
    @field:JacksonXmlProperty(localName = "TimeFontCfg")
    val timeFontConfig: TextParam? = timeFontConfig

    /**
     * With no arguments, only backgroundPicId is set to a value (0); every other field is null.
     */
    constructor() : this(null, null, null, 0, null)
}
