/*
 * Models a whole play schedule that Jackson maps to a PlaySchedule root element, with one slot for
 * each kind of sub-schedule (daily, weekly, loop, self-defined, default, holiday) next to naming,
 * sharing, approval and modification fields. A top-level function of the same name builds a
 * minimal schedule from a few values and fills the loop or default slot when the type is LOOP or
 * DEFAULT.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.deserializer.NO_DATE

import org.joda.time.DateTime

/**
 * NON_NULL drops null fields on output; approveState, scheduleMode, moder and modeTime start
 * non-null, so they are written unless set to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "PlaySchedule")
@Keep
data class PlaySchedule(
    var scheduleName: String? = null,
    var scheduleRemarks: String? = null,
    var scheduleType: ScheduleType? = null,
    var shareProperty: ShareProperty? = null,
    var orgNo: Int = 0,
    @JsonProperty("DailySchedule")
    @JacksonXmlProperty(localName = "DailySchedule")
    var dailySchedule: DailySchedule? = null,
    @JsonProperty("WeeklySchedule")
    @JacksonXmlProperty(localName = "WeeklySchedule")
    var weeklySchedule: WeeklySchedule? = null,
    @JsonProperty("LoopSchedule")
    @JacksonXmlProperty(localName = "LoopSchedule")
    var loopSchedule: LoopSchedule? = null,
    @JacksonXmlProperty(localName = "SelfDefineSchedule")
    var selfDefineSchedule: SelfDefineSchedule? = null,
    @JacksonXmlProperty(localName = "DefaultSchedule")
    var defaultSchedule: DefaultSchedule? = null,
    @JacksonXmlProperty(localName = "HolidaySchedule")
    var holidaySchedule: DailySchedule? = null,
    var id: Int = 0,
    var approveState: ApproveState? = ApproveState.APPROVED,
    var scheduleMode: TerminalType? = TerminalType.NORMAL,
    var approveRemarks: String? = null,
    var moder: String? = "",
    var modeTime: DateTime? = NO_DATE,
)

/**
 * The id argument goes into the sub-schedule, not into PlaySchedule.id, which stays 0, and
 * programNo goes to orgNo. Example: PlaySchedule("A", 5, 3, ScheduleType.LOOP) gives orgNo 3, a
 * LoopSchedule listing [5] and no default slot; with DEFAULT it gives DefaultSchedule(5) instead,
 * and any other type fills neither.
 */
fun PlaySchedule(name: String, id: Int, programNo: Int, type: ScheduleType, approved: Boolean = true) =
    PlaySchedule(
        scheduleName = name, scheduleRemarks = "",
        scheduleType = type,
        shareProperty = ShareProperty.PRIVATE,
        orgNo = programNo,
        approveState = if (approved) ApproveState.APPROVED else ApproveState.NOT_APPROVE,
        loopSchedule = if (type == ScheduleType.LOOP) LoopSchedule(listOf(id)) else null,
        defaultSchedule = if (type == ScheduleType.DEFAULT) DefaultSchedule(id) else null,
    )
