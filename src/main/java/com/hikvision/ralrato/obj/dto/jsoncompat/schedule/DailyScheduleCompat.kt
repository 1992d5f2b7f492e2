/*
 * Holds one day's list of play spans for JSON, converting each span through `PlaySpanCompat` in
 * both directions. Unknown JSON keys are ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.schedule.DailySchedule

/**
 * 每天的计划播放时间段。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("DailySchedule")
class DailyScheduleCompat(

    /** 时间段列表 */
    @JsonProperty("PlaySpanList")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    var playSpanList: List<PlaySpanCompat>

) {
    /**
     * Gives JSON reading a starting object with an empty span list, so the list is never null.
     */
    @Suppress("unused")
    constructor() : this(playSpanList = emptyList())

    fun toDailySchedule(): DailySchedule {
        // Converts each wrapped span with `toPlaySpan`, keeping the same order.
        return DailySchedule(playSpanList = playSpanList.map { it.toPlaySpan() })
    }

    companion object {
        fun from(obj: DailySchedule): DailyScheduleCompat {
            // A null span list on the domain object becomes an empty list here, so the JSON always
            // carries a `PlaySpanList`.
            return DailyScheduleCompat(playSpanList = obj.playSpanList.orEmpty().map { PlaySpanCompat.from(it) })
        }
    }
}
