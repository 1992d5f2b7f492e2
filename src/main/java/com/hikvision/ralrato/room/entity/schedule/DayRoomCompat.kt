/*
 * Converts a Day to and from a storable copy with the same id, weekday and play spans, each span
 * mapped through PlaySpanRoomCompat.
 */
package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.schedule.Day

/**
 * Description: 日计划
 */
@Keep
class DayRoomCompat(
    val id: Int,
    val dayOfWeek: String,
    val playSpanList: List<PlaySpanRoomCompat>

) {
    companion object {
        /**
         * Throws NullPointerException when dayOfWeek is null, while a null span list becomes
         * empty.
         */
        fun fromDay(day: Day): DayRoomCompat = DayRoomCompat(
            id = day.id,
            dayOfWeek = day.dayOfWeek!!,
            playSpanList = PlaySpanRoomCompat.fromPlaySpans(day.playSpanList.orEmpty()).toList()
        )
    }
    fun toDay(): Day = Day(
        id = id,
        dayOfWeek = dayOfWeek,
        playSpanList = playSpanList.map { dayItem -> dayItem.toPlaySpan() }.toList()
    )
}
