package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan

/**
 * [PlaySpan] 类型的兼容。
 *
 * @property programNo 节目编号
 * @property timeRange 播放时间区间
 */
@Keep
data class PlaySpanRoomCompat(
    val programNo: Int,
    val timeRange: TimeRange?,
    val id: Int
) {
    /**
     * 从 [PlaySpanRoomCompat] 转换得到 [PlaySpan] 对象。
     */
    fun toPlaySpan(): PlaySpan =
        PlaySpan(id, programNo, timeRange!!)

    /**
     * Conversion is one-to-one and keeps list order; an empty list yields an empty list.
     */
    companion object {
        /**
         * 从 [PlaySpan] 类型转换得到 [PlaySpanRoomCompat] 对象。
         *
         * @param playSpans 待转换的 [PlaySpan] 对象列表
         */
        fun fromPlaySpans(
            playSpans: List<PlaySpan>
        ): List<PlaySpanRoomCompat> = playSpans.map {
            // Copies id so toPlaySpan gives back the same id; a null timeRange passes through
            // unchanged.
            PlaySpanRoomCompat(
                programNo = it.programNo,
                timeRange = it.timeRange,
                id = it.id
            )
        }
    }
}
