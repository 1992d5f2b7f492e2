/*
 * Lists the program numbers a loop schedule cycles through, written as programNo items in a
 * ProgramNoList wrapper, plus optional timed spans. Unlike the other schedule classes here it sets
 * no ignoreUnknown.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
class LoopSchedule(
    @JsonProperty("ProgramNoList")
    @JacksonXmlElementWrapper(localName = "ProgramNoList", useWrapping = true)
    @JacksonXmlProperty(localName = "programNo")
    var programNoList: List<Int>? = null,
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JacksonXmlElementWrapper(localName = "LoopTimeSpanList", useWrapping = true)
    @JacksonXmlProperty(localName = "LoopTimeSpan")
    var timeSpanList: List<LoopTimeSpan> = emptyList()
)
