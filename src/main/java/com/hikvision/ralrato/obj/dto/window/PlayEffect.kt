/*
 * Maps play-effect strings to enum constants for Jackson.
 */
package com.hikvision.ralrato.obj.dto.window

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PlayEffect(@get:JsonValue val value: String) {
    NONE("none"),
    MARQUEE("marquee");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): PlayEffect? {
            PlayEffect.values().forEach {
                if (it.value == s) return it
            }
            // An unmatched or null string yields null instead of throwing, unlike DurationType and
            // ScrollType, so an unknown effect deserializes as a missing value.
            return null
        }
    }
}
