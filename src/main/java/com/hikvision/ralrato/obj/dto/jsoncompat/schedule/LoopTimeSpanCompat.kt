/*
 * Holds one loop time span for JSON: a time range plus the programs played in it. Unknown keys are
 * ignored when reading.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.ProgramNo
import com.hikvision.ralrato.obj.dto.schedule.LoopTimeSpan

/**
 * 循环计划播放时间段。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
@JsonTypeName("LoopTimeSpan")
@JsonIgnoreProperties(ignoreUnknown = true)
class LoopTimeSpanCompat(

    /** 播放时间 */
    @JsonProperty("TimeRange") var timeRange: TimeRange?,

    /** 节目编号列表 */
    @JsonProperty("ProgramNoList") var programNoList: List<ProgramNo>

) {

    /**
     * Sets no time range and an empty program list for JSON reading to fill in.
     */
    @Suppress("unused")
    constructor() : this(timeRange = null, programNoList = emptyList())

    /**
     * The time range is passed through as it is, and may be null. Each `ProgramNo` wrapper is
     * unwrapped to its number in the same order.
     */
    fun toLoopTimeSpan(): LoopTimeSpan {
        return LoopTimeSpan(
            timeRange = timeRange,
            programNoList = programNoList.map {
                it.programNo
            }
        )
    }

    companion object {
        fun from(obj: LoopTimeSpan): LoopTimeSpanCompat {
            // Wraps each domain program number in `ProgramNo`. A null list becomes empty, since
            // the field here is non-nullable.
            return LoopTimeSpanCompat(
                timeRange = obj.timeRange,
                programNoList = obj.programNoList.orEmpty().map { ProgramNo(it) }
            )
        }
    }
}
