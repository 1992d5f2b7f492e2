/*
 * Carries a batch operation on play schedules for JSON: an operator type, optional share, remark
 * and approval fields, and the ids of the schedules concerned. Only the domain-to-JSON direction
 * is built here, through `from`. `NON_NULL` leaves out each unset field. The id list is
 * non-nullable, so it is always written, as an empty array when no ids are given.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.PlayScheduleId
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo

/**
 * 播放计划批量报文。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
class PlayScheduleBatchInfoCompat(

    /** 操作类型 */
    var operatorType: BatchInfoOperatorType?,

    /** 共享属性 */
    var shareProperty: ShareProperty? = null,

    /** 计划备注 */
    var scheduleRemarks: String? = null,

    /** 审批意见 */
    var approveRemarks: String? = null,

    /** 审批状态 */
    var approveState: ApproveState? = null,

    /** 计划列表 */
    @JsonProperty("PlayScheduleIdList") var scheduleIdList: List<PlayScheduleId>

) {
    /**
     * Sets no operator type and an empty id list for JSON reading, while the other fields keep
     * their null defaults.
     */
    @Suppress("unused")
    constructor() : this(operatorType = null, scheduleIdList = emptyList())

    companion object {
        // Copies the operator, share and approval fields by name. Each schedule id is wrapped in
        // `PlayScheduleId`, and a null id list becomes empty.
        fun from(obj: PlayScheduleBatchInfo): PlayScheduleBatchInfoCompat {
            return PlayScheduleBatchInfoCompat(
                operatorType = obj.operatorType,
                shareProperty = obj.shareProperty,
                scheduleRemarks = obj.scheduleRemarks,
                approveRemarks = obj.approveRemarks,
                approveState = obj.approveState,
                scheduleIdList = obj.scheduleIdList.orEmpty().map { PlayScheduleId(it) }
            )
        }
    }
}
