package app.contract

import com.hikvision.ralrato.obj.dto.schedule.DailySchedule
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule
import com.hikvision.ralrato.room.entity.schedule.DailyScheduleRoomCompat
import com.hikvision.ralrato.room.entity.schedule.LoopScheduleRoomCompat
import com.hikvision.ralrato.room.entity.schedule.PlayScheduleRoomCompat
import com.hikvision.ralrato.room.entity.schedule.WeeklyScheduleRoomCompat

/**
 * Data access for play schedules and their loop, daily and weekly rows. ScheduleDaoImpl
 * implements it; the database hands it out from pageDao().
 */
interface Callback {
    fun insertPlaySchedule(schedule: PlayScheduleRoomCompat): Long

    fun updatePlaySchedule(schedule: PlayScheduleRoomCompat)

    fun deletePlayScheduleById(scheduleId: Int)

    fun deletePlayByIds(scheduleIds: IntArray)

    /** -1 when a play schedule with the same name exists, else the new play id. */
    fun insertPlayWithLoop(newSchedule: PlayScheduleRoomCompat, timeSchedule: LoopSchedule): Int

    fun insertPlayWithDaily(newSchedule: PlayScheduleRoomCompat, timeSchedule: DailySchedule): Int

    fun insertPlayWithWeekly(newSchedule: PlayScheduleRoomCompat, timeSchedule: WeeklySchedule): Int

    /** false when no play schedule has the id of [schedule]. */
    fun updatePlayWithLoop(schedule: PlayScheduleRoomCompat, timeSchedule: LoopSchedule): Boolean

    fun updatePlayWithDaily(schedule: PlayScheduleRoomCompat, timeSchedule: DailySchedule): Boolean

    fun updatePlayWithWeekly(schedule: PlayScheduleRoomCompat, timeSchedule: WeeklySchedule): Boolean

    fun queryPlayById(scheduleId: Int): PlayScheduleRoomCompat

    fun queryLoopByOwner(ownerId: Int): LoopScheduleRoomCompat?

    fun queryDailyByOwner(ownerId: Int): DailyScheduleRoomCompat?

    fun queryWeeklyByOwner(ownerId: Int): WeeklyScheduleRoomCompat?
}
