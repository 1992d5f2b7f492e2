/*
 * Maps each weekday to its lower-case English name for Jackson, reading back through from.
 * Matching is exact, so "Monday" with a capital returns null.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 星期几
 *
 */
enum class WeekType(@get:JsonValue val value: String) {
    One("monday"),
    Two("tuesday"),
    Three("wednesday"),
    Four("thursday"),
    Five("friday"),
    Six("saturday"),
    Sun("sunday");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String) = values().find { it.value == value }
    }
}
