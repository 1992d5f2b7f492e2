/*
 * Turns a ProgramBatchInfo into a JSON-ready object that is named ProgramBatchInfo when the mapper
 * wraps root values. Only the from direction is provided. The remarks, share and approval fields
 * are copied as they are, while the program ids are re-wrapped.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.ProgramId
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo

/**
 * 提交发布或审核返回
 */
@JsonRootName("ProgramBatchInfo")
@Keep
class ProgramBatchInfoCompat(
    var operatorType: BatchInfoOperatorType?,
    var shareProperty: ShareProperty? = null,
    var programRemarks: String? = null,
    var approveRemarks: String? = null,
    var approveState: ApproveState? = null,

    @get:JsonProperty("ProgramIdList")
    var programIdList: List<ProgramId>?,
) {
    companion object {
        /**
         * Each entry of programIdList is wrapped in a ProgramId, so two ids become two wrappers in
         * the same order. A null list becomes an empty one, so the getter bound to ProgramIdList
         * never returns null.
         */
        fun from(info: ProgramBatchInfo): ProgramBatchInfoCompat = with(info) {
            ProgramBatchInfoCompat(
                operatorType,
                shareProperty,
                programRemarks,
                approveRemarks,
                approveState,
                programIdList.orEmpty().map { ProgramId(it) }
            )

        }
    }
}
