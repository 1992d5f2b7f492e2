/*
 * Converts a DailySchedule to and from a storable copy that adds its own id and an owner id,
 * mapping each play span through PlaySpanRoomCompat.
 */
package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.schedule.DailySchedule

/**
 * Description: 日计划播放时间点实体类
 */
@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class DailyScheduleRoomCompat(
    var dailyScheduleId: Int = 0,
    var scheduleOwnerId: Int = 0,
    val playSpanList: List<PlaySpanRoomCompat>
) {
    companion object {
        /**
         * dailyScheduleId stays 0, and a null span list becomes an empty one.
         */
        fun fromDailySchedule(schedule: DailySchedule, scheduleOwnerId: Int) =
            DailyScheduleRoomCompat(
                scheduleOwnerId = scheduleOwnerId,
                playSpanList = PlaySpanRoomCompat.fromPlaySpans(schedule.playSpanList.orEmpty())
            )
    }

    /**
     * Both ids are dropped, so only the spans go back.
     */
    fun toDailySchedule(): DailySchedule = DailySchedule(playSpanList = playSpanList.map { dayItem ->  dayItem.toPlaySpan() } )
}
