/*
 * Jackson-mapped holder for a list of play spans; in XML the spans sit as PlaySpan elements inside
 * a PlaySpanList wrapper, and unknown properties are skipped on read.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class DailySchedule(
    @JacksonXmlElementWrapper(localName = "PlaySpanList", useWrapping = true)
    @JacksonXmlProperty(localName = "PlaySpan")
    var playSpanList: List<PlaySpan>? = null
)
