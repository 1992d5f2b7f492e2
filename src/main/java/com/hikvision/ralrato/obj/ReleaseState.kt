/*
 * Branch release states mapped to and from their JSON strings by exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 发布分支的状态
 */
enum class ReleaseState (@get:JsonValue val value : String) {
    NOT_RELEASE ("notRelease"),  RELEASING ("releasing"), RELEASED ("released");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ReleaseState {
            for (state in values()) {
                if (state.value == s) {
                    return state
                }
            }
            // Unknown strings throw, and the message quotes the input so empty or padded values
            // like " released" are visible.
            throw IllegalArgumentException("unknown value '$s'  for ReleaseState")
        }

    }
}
