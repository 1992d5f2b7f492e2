package com.hikvision.ralrato.room.entity.schedule

import androidx.annotation.Keep

/**
 * [SelfDefineSchedule] 类型的兼容。
 */
@Keep
data class SelfDefineScheduleRoomCompat(
    val selfDefineScheduleId: Int,
    val scheduleOwnerId: Int,
    val playSpanList: List<PlaySpanRoomCompat>?
)
