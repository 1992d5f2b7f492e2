/*
 * Mirrors PlaySchedule as a JSON-facing data class and converts in both directions: from builds a
 * compat copy of a PlaySchedule, and toPlaySchedule rebuilds the plain object. The daily, weekly,
 * loop, self-define and holiday schedules each pass through their own compat type's conversion
 * method. The holiday schedule reuses the daily compat type. defaultSchedule is carried as the
 * plain DefaultSchedule type both ways.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.deserializer.NO_DATE
import com.hikvision.ralrato.obj.dto.schedule.DailySchedule
import com.hikvision.ralrato.obj.dto.schedule.DefaultSchedule
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.SelfDefineSchedule
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule
import org.joda.time.DateTime

/**
 * Root and type name are both PlaySchedule. Unknown JSON properties are ignored on reading, and
 * null properties are left out on writing, so an unset nested schedule adds no key.
 */
@JsonRootName("PlaySchedule")
@JsonTypeName("PlaySchedule")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
data class PlayScheduleCompat(

    var scheduleName: String?,
    var scheduleRemarks: String?,
    var scheduleType: ScheduleType?,
    var shareProperty: ShareProperty?,
    var orgNo: Int,

    @field:JsonProperty("DailySchedule")
    var dailySchedule: DailyScheduleCompat? = null,
    @field:JsonProperty("WeeklySchedule")
    var weeklySchedule: WeeklyScheduleCompat? = null,
    @field:JsonProperty("LoopSchedule")
    var loopSchedule: LoopScheduleCompat? = null,
    @field:JsonProperty("SelfDefineSchedule")
    var selfDefineSchedule: SelfDefineScheduleCompat? = null,
    @field:JsonProperty("DefaultSchedule")
    var defaultSchedule: DefaultSchedule? = null,
    @field:JsonProperty("HolidaySchedule")
    var holidaySchedule: DailyScheduleCompat? = null,

    var id: Int = 0,
    var approveState: ApproveState? = ApproveState.APPROVED,
    var scheduleMode: TerminalType? = TerminalType.NORMAL,
    var approveRemarks: String? = null,
    var moder: String? = null,
    var modeTime: DateTime? = NO_DATE

) {

    /**
     * Passes values in the same positional order as this constructor, and a null nested schedule
     * stays null rather than being converted. A null moder becomes an empty string and a null
     * modeTime becomes NO_DATE, so these two never reach PlaySchedule as null.
     */
    fun toPlaySchedule() = PlaySchedule(
        scheduleName,
        scheduleRemarks,
        scheduleType,
        shareProperty,
        orgNo,
        dailySchedule?.toDailySchedule(),
        weeklySchedule?.toWeeklySchedule(),
        loopSchedule?.toLoopSchedule(),
        selfDefineSchedule?.toSelfDefineSchedule(),
        defaultSchedule,
        holidaySchedule?.toDailySchedule(),
        id,
        approveState,
        scheduleMode,
        approveRemarks,
        moder ?: "",
        modeTime ?: NO_DATE
    )

    companion object {
        // Copies every field of the given PlaySchedule and wraps each non-null nested schedule
        // with its compat type's from. Here moder and modeTime are taken as they are, with no
        // fallback applied.
        fun from(schedule: PlaySchedule) =
            PlayScheduleCompat(
                schedule.scheduleName,
                schedule.scheduleRemarks,
                schedule.scheduleType,
                schedule.shareProperty,
                schedule.orgNo,
                schedule.dailySchedule?.let { DailyScheduleCompat.from(it) },
                schedule.weeklySchedule?.let { WeeklyScheduleCompat.from(it) },
                schedule.loopSchedule?.let { LoopScheduleCompat.from(it) },
                schedule.selfDefineSchedule?.let { SelfDefineScheduleCompat.from(it) },
                schedule.defaultSchedule,
                schedule.holidaySchedule?.let { DailyScheduleCompat.from(it) },
                schedule.id,
                schedule.approveState,
                schedule.scheduleMode,
                schedule.approveRemarks,
                schedule.moder,
                schedule.modeTime
            )
    }
}
