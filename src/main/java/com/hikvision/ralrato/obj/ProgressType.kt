/*
 * Two content kinds, release and insert, written as their value and read back through from by
 * exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 发布的内容类型  插播任务
 */
enum class ProgressType (@get:JsonValue val value : String) {
    RELEASE ("release"), INSERT ("insert");
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ProgressType {
            for (type in values()) {
                if (type.value == s) {
                    return type
                }
            }
            // Any other string, including an empty one or "Insert", throws
            // IllegalArgumentException.
            throw IllegalArgumentException("unknown value $s for ProgressType")
        }

    }
}
