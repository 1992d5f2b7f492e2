/*
 * Scroll direction enum that Jackson writes as its lowercase value string and reads back through
 * from.
 */
package com.hikvision.ralrato.obj.dto.terminal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 滚动方向
 */
enum class ScrollDirection(@get:JsonValue val value: String) {

    LEFT("left"),
    RIGHT("right"),
    UP("up"),
    NONE("none"),
    DOWN("down");

    companion object {

        /**
         * Unmatched input never fails: "Left" or an empty string both fall back to NONE, since
         * matching is exact and case-sensitive.
         */
        @JvmStatic
        @JsonCreator
        fun from(s: String): ScrollDirection = values().find {
            it.value == s
        } ?: NONE
    }
}
