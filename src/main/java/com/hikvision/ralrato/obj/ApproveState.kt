/*
 * Approval states that Jackson serializes as their string values. @Keep guards the enum against
 * removal or renaming by code shrinking.
 */
package com.hikvision.ralrato.obj

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

@Keep
@JsonTypeName("approveState")
enum class ApproveState(@get:JsonValue val value: String) {

    APPROVED("approved"),
    NOT_PASS("notPass"),
    NOT_APPROVE("notApprove"),
    ALL("all");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(value: String?): ApproveState {
            // The value match is case-sensitive, so "notpass" or null throws
            // IllegalArgumentException.
            return values().find { it.value == value } ?:
                    throw IllegalArgumentException("unknown value \'$value\' for ApproveState")
        }
    }

}
