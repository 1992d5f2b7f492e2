/*
 * Font weight choices that Jackson writes and reads as their value strings.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class CharacterStyle(@get:JsonValue val value: String) {

    NORMAL("normal"),
    BOLD("bold");

    companion object {

        /**
         * Returns null for unknown or null input.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): CharacterStyle? = values().find { it.value == value }

    }

}
