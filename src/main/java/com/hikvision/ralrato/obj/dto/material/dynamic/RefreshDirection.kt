/*
 * Lists the four refresh directions, and each constant is written as its value string through
 * @JsonValue.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 刷新方向
 */
enum class RefreshDirection(@get:JsonValue val value: String) {
    UpToDown("upTodown"),
    DownToUp("downToup"),
    LeftToRight("leftToright"),
    RightToLeft("rightToleft");

    companion object {
        /**
         * Jackson uses this to read a string back into a constant by an exact, case-sensitive
         * match on value. An unknown or null string gives null, not an error. For example,
         * "downToup" gives DownToUp, but "DownToUp" gives null.
         */
        @JsonCreator
        @JvmStatic
        fun from(s: String?): RefreshDirection? {
            for (v in RefreshDirection.values()) {
                if (v.value == s) return v
            }
            return null
        }
    }
}
