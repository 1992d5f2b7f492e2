/*
 * Pairs a TimeRange with the program numbers to loop within it. The XML names sit on the getters,
 * so they control what is written, and programNoList comes out as programNo items inside
 * ProgramNoList.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.TimeRange

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class LoopTimeSpan(
    @get:JacksonXmlProperty(localName = "TimeRange")
    var timeRange: TimeRange? = null,
    @get:JacksonXmlElementWrapper(localName = "ProgramNoList", useWrapping = true)
    @get:JacksonXmlProperty(localName = "programNo")
    var programNoList: List<Int>? = null
)
