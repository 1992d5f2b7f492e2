package com.hikvision.ralrato.obj.dto.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 播放计划列表
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SchedulePlanList(
        @field:JacksonXmlElementWrapper(useWrapping = false)
        @field:JacksonXmlProperty(localName = "SchedulePlan")
        var list: List<SchedulePlan>? = null) {
}
