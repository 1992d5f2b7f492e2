/*
 * Lists the kinds of batch operation on programs, each tied to a lowercase string that Jackson
 * writes through the value getter and reads back through from().
 */
package com.hikvision.ralrato.obj.dto.program

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * [BatchInfoOperatorType] 取值为
 * property：共享属性
 * remark：节目 mark
 * approve：审批相关
 * organization：组织机构
 */

enum class BatchInfoOperatorType(
    @get:JsonValue
    val value: String
){
    Property("property"),
    Remark("remark"),
    Approve("approve"),
    Organization("organization");
    companion object {
        /**
         * The match is exact and case-sensitive, so "Property" or an empty string throws
         * IllegalArgumentException instead of yielding null.
         */
        @JvmStatic
        @JsonCreator
        fun from(s: String): BatchInfoOperatorType =
            BatchInfoOperatorType.values().find { it.value == s } ?: throw IllegalArgumentException("unknown value $s for BatchInfoOperatorType")
    }
}
