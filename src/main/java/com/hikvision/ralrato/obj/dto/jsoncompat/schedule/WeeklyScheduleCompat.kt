/*
 * Moves a WeeklySchedule's days to and from JSON under DayList. Each day is written as a wrapper
 * object keyed by its type name and mapped through DayCompat.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule

@Keep
class WeeklyScheduleCompat(
        @field:JsonProperty("DayList") @field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
        var dayList: List<DayCompat>?
) {
    companion object {
        fun from(schedule: WeeklySchedule): WeeklyScheduleCompat {
            return WeeklyScheduleCompat(schedule.dayList.map { DayCompat.from(it) })
        }
    }

    fun toWeeklySchedule() : WeeklySchedule {
        // Throws NullPointerException when DayList was missing or null in the input.
        return WeeklySchedule(dayList!!.map { it.toDay() })
    }
}
