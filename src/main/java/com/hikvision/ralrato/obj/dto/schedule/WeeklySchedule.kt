/*
 * Wraps a weekly schedule as a list of Day entries, held in Day elements inside a DayList wrapper,
 * with unknown fields ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class WeeklySchedule(
    @field:JacksonXmlProperty(localName = "Day")
    @field:JacksonXmlElementWrapper(localName = "DayList")
    val dayList: List<Day>
)
