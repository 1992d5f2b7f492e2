package com.hikvision.ralrato.obj.dto.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.ReleaseType

import org.joda.time.DateTime

/**
 * 日程播放计划模型
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SchedulePlan(
        var planId: Int = 0,
        var scheduleNo: Int = 0,
        var scheduleName: String? = null,
        var releaseType: ReleaseType? = null,
        @field:JacksonXmlElementWrapper(useWrapping = true, localName = "TerminalNoList")
        @field:JacksonXmlProperty(localName = "terminalNo")
        var terminalNoList: List<Int>? = null,
        var releaseTime: DateTime? = null,
        var releaseState: ReleaseState? = null,
        var effectiveTime: DateTime? = null,
        var releaseName: String? = null) {
}
