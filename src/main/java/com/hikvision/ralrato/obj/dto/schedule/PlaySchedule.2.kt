package com.hikvision.ralrato.obj.dto.schedule

import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty

/**
 * Builds a private schedule with an empty description. The id goes into the loop list or the
 * default slot according to type; any other type gets neither.
 */
fun PlaySchedule(name: String, id: Int, programNo: Int, type: ScheduleType, approved: Boolean = true) =
    PlaySchedule(
        name = name, desc = "",
        type = type,
        shareProperty = ShareProperty.PRIVATE,
        programNo = programNo,
        approveState = if (approved) ApproveState.APPROVED else ApproveState.NOT_APPROVE,
        loopSchedule = if (type == ScheduleType.LOOP) LoopSchedule(listOf(id)) else null,
        defaultSchedule = if (type == ScheduleType.DEFAULT) DefaultSchedule(id) else null,
    )
