/*
 * Play modes serialized as their value strings, with from parsing a string back by exact,
 * case-sensitive match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 播放模式
 */
enum class PlayMode(@get:JsonValue val value: String){
    BY_TIME("byTime"),
    BY_COUNT("byCount"),
    BY_END_TIME("byEndTime");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): PlayMode {
            for (mode in values()) {
                if (mode.value == s) {
                    return mode
                }
            }
            // An unknown string such as "bycount" throws here rather than returning null.
            throw IllegalArgumentException("unknown value $s for PlayMode")
        }
    }

}
