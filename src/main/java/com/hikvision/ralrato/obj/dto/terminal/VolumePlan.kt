/*
 * Holds a second-level volume plan that Jackson maps to and from XML, pairing a date type with a
 * daily or weekly plan and an enabled flag. Null fields are left out on write, and unknown
 * elements are skipped on read.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType

/**
 * 二级音量计划
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class VolumePlan(
        //日期类型
        val planType: TimePlanType?,
        //日计划
        @JacksonXmlProperty(localName = "DailyPlan")
        var dailyPlan: VolumeDailyPlan? = null,
        //周计划
        @JacksonXmlProperty(localName = "WeeklyPlan")
        var weeklyPlan: VolumeWeeklyPlan? = null,
        //是否有效
        val enabled: Boolean
){
        /**
         * Builds a blank plan with every field null and enabled set to false, for mappers that
         * create the object before filling it.
         */
        constructor():this(null,null,null,false)
}
