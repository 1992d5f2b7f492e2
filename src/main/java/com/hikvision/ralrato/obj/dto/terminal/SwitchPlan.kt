/*
 * Switch schedule whose planType names the kind of time plan, alongside an enabled flag and
 * optional daily and weekly plans.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType

/**
 * Each nested field takes its XML element name from its annotation; dailyPlan and weeklyPlan are
 * mutable and default to null, so either can be set after construction.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SwitchPlan(
    @field:JacksonXmlProperty(localName = "planType")
    val planType: TimePlanType?,
    @field:JacksonXmlProperty(localName = "DailyPlan")
    var dailyPlan: DailyPlan? = null,
    @field:JacksonXmlProperty(localName = "WeeklyPlan")
    var weeklyPlan: WeeklyPlan? = null,
    val enabled: Boolean
)
