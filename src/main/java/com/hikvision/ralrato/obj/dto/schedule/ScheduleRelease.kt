/*
 * Describes a schedule release: which schedule, when it takes effect and which terminals receive
 * it. Jackson leaves out null fields such as effectiveTime or releaseName when writing, and
 * ignores unknown fields when reading.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ReleaseType
import org.joda.time.DateTime

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ScheduleRelease(
    /**
     * 日程编号
     */
    val scheduleNo: Int,

    val effectiveTime: DateTime?,
    @get:JacksonXmlProperty(localName = "terminalNo")
    @get:JacksonXmlElementWrapper(localName = "TerminalNoList")
    val terminalNoList: List<Int>,

    val releaseType: ReleaseType = ReleaseType.BY_TERMINAL,
    val releaseName: String? = null,
    var scheduleType: String? = null
)
