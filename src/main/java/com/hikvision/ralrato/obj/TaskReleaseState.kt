/*
 * Task branch release states, including an all value, read from JSON by from and written as value.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 任务分支发布状态
 */
enum class TaskReleaseState (@get:JsonValue val value : String) {
    ALL ("all"), NOT_RELEASE ("notRelease"),  RELEASING ("releasing"), SUCCESS ("success"), CANCEL ("cancel"), FAILED("failed");
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): TaskReleaseState {
            // Trimming lets " success " match SUCCESS; a blank string trims to empty and throws
            // below.
            val t = s.trim()
            for (state in values()) {
                if (state.value == t) {
                    return state
                }
            }
            throw IllegalArgumentException("unknown value '$t'  for TaskReleaseState")
        }

    }
}
