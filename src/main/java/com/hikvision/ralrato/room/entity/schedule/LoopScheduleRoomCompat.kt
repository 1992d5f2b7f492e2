package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule
import com.hikvision.ralrato.obj.dto.schedule.LoopTimeSpan

/**
 * Description: 循环计划实体类
 *
 * @property programNoList [Int] 节目序号列表
 * @property timeSpanList [LoopTimeSpan] 时间列表
 * @property scheduleOwnerId [Int] 当前loopSchedule池 属于哪一个 PlayScheduleRoom
 * @see LoopTimeSpan
 */
@Keep
@Suppress("MemberVisibilityCanBePrivate")
data class LoopScheduleRoomCompat(
    var loopScheduleId: Int,
    var scheduleOwnerId: Int = 0, // 设置默认值
    val programNoList: List<Int>,
    val timeSpanList: List<LoopTimeSpan> = ArrayList()
) {
    companion object {
        /**
         * loopScheduleId starts at 0, and scheduleOwnerId ties the row to its schedule. Program
         * numbers and time spans are passed through as given.
         */
        fun fromLoopSchedule(schedule: LoopSchedule, scheduleOwnerId: Int) =
            LoopScheduleRoomCompat(
                0, scheduleOwnerId,
                schedule.programNoList.orEmpty(), schedule.timeSpanList
            )
    }

    /**
     * Both ids are dropped; only the program numbers and time spans go back.
     */
    fun toLoopSchedule(): LoopSchedule = LoopSchedule(programNoList, timeSpanList)
}
