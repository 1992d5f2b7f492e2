/*
 * Holds the top-level fields of a PlaySchedule for storage and rebuilds a full PlaySchedule from
 * them. fromPlaySchedule copies the scalar fields and defaultSchedule but not the daily, weekly,
 * loop, self-defined or holiday sub-schedules. toPlaySchedule takes those sub-schedules as
 * arguments, so a caller must obtain them separately, for example from the toDailySchedule or
 * toLoopSchedule methods of this package's other classes, and pass them in.
 */
package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.schedule.DailySchedule
import com.hikvision.ralrato.obj.dto.schedule.DefaultSchedule
import com.hikvision.ralrato.obj.dto.schedule.LoopSchedule
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.SelfDefineSchedule
import com.hikvision.ralrato.obj.dto.schedule.WeeklySchedule

import org.joda.time.DateTime

/**
 * Description: 计划实体房类
 *
 * @property id [Int] 计划ID （号码）
 * @property scheduleName [String] 计划名称
 * @property scheduleRemarks [String] 计划备注
 * @property scheduleType [ScheduleType] 计划类型，
 * @property orgNo [Int] 计划所属组织号
 * @property shareProperty [ShareProperty] 计划分享属性
 * @property approveState [ApproveState] 审批状态
 * @property scheduleMode [TerminalType] 计划模式
 * @property approveRemarks 审核备注
 * @property defaultSchedule [DefaultSchedule] 默认计划
 * @see ScheduleType
 * @see ShareProperty
 * @see ApproveState
 * @see TerminalType
 * @see DefaultSchedule
 */
@Keep
data class PlayScheduleRoomCompat(
    val id: Int,
    val scheduleName: String?,
    val scheduleRemarks: String?,
    val scheduleType: ScheduleType?,
    val shareProperty: ShareProperty?,
    val orgNo: Int,
    val approveState: ApproveState? = ApproveState.APPROVED,
    val scheduleMode: TerminalType? = TerminalType.NORMAL,
    val approveRemarks: String? = null,
    val moder: String? = "",
    val modeTime: DateTime = DateTime(),
    val defaultSchedule: DefaultSchedule? = null
) {
    /**
     * Each sub-schedule defaults to null, so any one not passed stays null in the result.
     * definedSchedule fills selfDefineSchedule, and holidaySchedule has the same DailySchedule
     * type as dailySchedule.
     */
    fun toPlaySchedule(
        dailySchedule: DailySchedule? = null,
        weeklySchedule: WeeklySchedule? = null,
        loopSchedule: LoopSchedule? = null,
        definedSchedule: SelfDefineSchedule? = null,
        holidaySchedule: DailySchedule? = null
    ): PlaySchedule {
        // Every stored field is copied unchanged, including modeTime, so the value set when this
        // object was built is what the PlaySchedule receives.
        return PlaySchedule(
            id = id,
            scheduleName = scheduleName,
            scheduleRemarks = scheduleRemarks,
            scheduleType = scheduleType,
            shareProperty = shareProperty,
            orgNo = orgNo,
            dailySchedule = dailySchedule,
            weeklySchedule = weeklySchedule,
            loopSchedule = loopSchedule,
            selfDefineSchedule = definedSchedule,
            holidaySchedule = holidaySchedule,
            approveState = approveState,
            scheduleMode = scheduleMode,
            approveRemarks = approveRemarks,
            moder = moder,
            modeTime = modeTime,
            defaultSchedule = defaultSchedule
        )
    }

    companion object {
        /**
         * modeTime is not taken from the source but set to the current instant by DateTime(). A
         * null approveState or scheduleMode in the source stays null, because the constructor
         * defaults apply only when an argument is omitted.
         */
        fun fromPlaySchedule(schedule: PlaySchedule) = PlayScheduleRoomCompat(
            id = schedule.id,
            scheduleName = schedule.scheduleName,
            scheduleRemarks = schedule.scheduleRemarks,
            scheduleType = schedule.scheduleType,
            shareProperty = schedule.shareProperty,
            orgNo = schedule.orgNo,
            approveState = schedule.approveState,
            scheduleMode = schedule.scheduleMode,
            approveRemarks = schedule.approveRemarks,
            moder = schedule.moder,
            modeTime = DateTime(),
            defaultSchedule = schedule.defaultSchedule
        )
    }
}
