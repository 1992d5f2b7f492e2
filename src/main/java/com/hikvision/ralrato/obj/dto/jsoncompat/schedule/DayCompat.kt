/*
 * Holds a scheduled day (id, weekday and play spans) for JSON and converts to and from the domain
 * `Day`.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.schedule.Day

/**
 * 一天的计划播放时间段。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
@JsonTypeName("Day")
class DayCompat(

    /** 计划ID */
    var id: Int,

    /** 星期 */
    var dayOfWeek: String?,

    /** 时间段列表 */
    @JsonProperty("PlaySpanList")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    var playSpanList: List<PlaySpanCompat>

) {

    /**
     * Sets id 0, no weekday and an empty span list for JSON reading to fill in.
     */
    @Suppress("unused")
    constructor() : this(
        id = 0,
        dayOfWeek = null,
        playSpanList = emptyList()
    )

    /**
     * Copies id and weekday as they are and converts each span with `toPlaySpan`, keeping the list
     * order.
     */
    fun toDay(): Day {
        return Day(
            id = id,
            dayOfWeek = dayOfWeek,
            playSpanList = playSpanList.map { it.toPlaySpan() }.toList()
        )
    }

    companion object {
        fun from(obj: Day): DayCompat {
            // A null span list on the domain day becomes an empty list, because `playSpanList`
            // here is non-nullable.
            return DayCompat(
                id = obj.id,
                dayOfWeek = obj.dayOfWeek,
                playSpanList = obj.playSpanList.orEmpty().map { PlaySpanCompat.from(it) }
            )
        }
    }
}
