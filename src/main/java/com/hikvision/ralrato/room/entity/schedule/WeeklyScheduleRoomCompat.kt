package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule

/**
 * [WeeklySchedule] 类型的兼容。
 *
 * 在 [WeeklySchedule] 的基础上增加 [weeklyScheduleId] 与 [scheduleOwnerId] 字段。
 *
 * @property dayList 周节目中每天的信息
 */
@Keep
data class WeeklyScheduleRoomCompat(
    var weeklyScheduleId: Int = 0,
    val scheduleOwnerId: Int,
    val dayList: List<DayRoomCompat>
) {
    /**
     * 从 [WeeklyScheduleRoomCompat] 转换得到 [WeeklySchedule] 对象。
     */
    fun toWeeklySchedule(): WeeklySchedule =
        WeeklySchedule(dayList = dayList.map {
            // Only the day list is carried over; weeklyScheduleId and scheduleOwnerId are dropped,
            // so a round trip loses them.
            it.toDay()
        })

    companion object {
        /**
         * 从 [WeeklySchedule] 转换得到 [WeeklyScheduleRoomCompat] 对象。
         *
         * @param weeklySchedule 待转换的对象
         * @param scheduleOwnerId 写入 [WeeklyScheduleRoomCompat.scheduleOwnerId] 的值
         */
        fun fromWeeklySchedule(
            weeklySchedule: WeeklySchedule,
            scheduleOwnerId: Int
        ): WeeklyScheduleRoomCompat =
            WeeklyScheduleRoomCompat(
                scheduleOwnerId = scheduleOwnerId,
                dayList = weeklySchedule.dayList.map {
                    // weeklyScheduleId is not passed, so it stays at its default 0 until assigned;
                    // day order is kept.
                    DayRoomCompat.fromDay(it)
                }
            )
    }
}
