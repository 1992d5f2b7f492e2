/*
 * Represents a loop schedule in JSON, with program numbers held as `ProgramNo` wrappers and time
 * spans held as `LoopTimeSpanCompat`. `from` wraps the domain values and `toLoopSchedule` unwraps
 * them back.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.ProgramNo
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule

/**
 * 循环播放计划。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
class LoopScheduleCompat(

    /** 节目ID列表 */
    @JsonProperty("ProgramNoList") var programNoList: List<ProgramNo>?,

    /** 循环时间段列表 */
    @JsonProperty("LoopTimeSpanList")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    var timeSpanList: List<LoopTimeSpanCompat>? = emptyList()

) {
    /**
     * Starts with both lists null, unlike the primary constructor's empty `timeSpanList` default.
     * `toLoopSchedule` still turns each null into an empty list.
     */
    @Suppress("unused")
    constructor() : this(
        programNoList = null,
        timeSpanList = null
    )

    fun toLoopSchedule(): LoopSchedule {
        // A null program list becomes an empty list. Otherwise each wrapper yields its
        // `programNo`: wrappers for 3 and 5 give a list of 3 and 5.
        return LoopSchedule(programNoList = programNoList?.let {
            it.map { item ->
                item.programNo
            }
        } ?: listOf(),
            timeSpanList = timeSpanList?.let {
                // A null span list likewise becomes empty, and each span is converted with
                // `toLoopTimeSpan`.
                it.map { item -> item.toLoopTimeSpan() }
            } ?: listOf())
    }


    companion object {
        fun from(obj: LoopSchedule): LoopScheduleCompat {
            // Program numbers are wrapped one by one, and a null list becomes empty. Because of
            // `NON_EMPTY`, an empty span list is left out of the written JSON.
            return LoopScheduleCompat(
                programNoList = obj.programNoList.orEmpty().map { ProgramNo(it) },
                timeSpanList = obj.timeSpanList.map { LoopTimeSpanCompat.from(it) }
            )
        }
    }
}
