/*
 * Two-state flag that Jackson writes as its lowercase string and reads back through from.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AbnormalState(@get:JsonValue val value: String) {

    NORMAL("normal"),
    ABNORMAL("abnormal");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(value: String?): AbnormalState {
            // Matching is exact and case-sensitive, so null or any other string throws
            // IllegalArgumentException.
            return values().find { it.value == value } ?:
                    throw IllegalArgumentException("unknown value $value for AbnormalState")
        }
    }

}
