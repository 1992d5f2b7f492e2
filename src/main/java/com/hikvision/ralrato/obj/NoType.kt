/*
 * Two-value kind, schedule or task, mapped to and from JSON strings by Jackson.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class NoType(@get:JsonValue val value: String) {

    SCHEDULE("schedule"),
    TASK("task");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String?): NoType {
            // Unlike the null-returning lookups, this one throws on unknown or null input.
            return values().find { it.value == value } ?:
                    throw IllegalArgumentException("unknown value $value for NoType")
        }
    }
}
