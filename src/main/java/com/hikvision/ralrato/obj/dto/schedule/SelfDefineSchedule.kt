/*
 * Wraps a custom schedule as a list of play spans, each held in a SelfDefine element inside a
 * SelfDefineList wrapper, with unknown fields ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SelfDefineSchedule(
    @field:JacksonXmlProperty(localName = "SelfDefine")
    @field:JacksonXmlElementWrapper(localName = "SelfDefineList")
    val playSpanList: List<PlaySpan>
)
