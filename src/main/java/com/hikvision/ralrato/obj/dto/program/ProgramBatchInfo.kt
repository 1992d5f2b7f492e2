package com.hikvision.ralrato.obj.dto.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty

/**
 * 节目批量操作信息
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ProgramBatchInfo(
    /** 操作属性 */
    val operatorType: BatchInfoOperatorType?,

    /** 共享属性的批量修改 */
    val shareProperty: ShareProperty? = null,

    /** 对于节目备注的修改 */
    val programRemarks: String? = null,

    /** 审核备注 */
    val approveRemarks: String? = null,

    /** 审批结果的修改 */
    val approveState: ApproveState? = null,

    @get:JacksonXmlElementWrapper(localName = "ProgramIdList", useWrapping = true)
    @get:JacksonXmlProperty(localName = "programId")
    val programIdList: List<Int>?
)
