/*
 * Maps time plan types to and from the lowercase JSON strings weekly and daily.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class TimePlanType(@JsonValue val value: String) {
    WEEKLY("weekly"),
    DAY("daily");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String): TimePlanType {
            // Matching is exact and case-sensitive, so a string such as Weekly throws
            // IllegalArgumentException and deserialization fails.
            return values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown value $value for ScreenOrientation")
        }
    }
}
