/*
 * Maps terminal types to fixed wire strings for Jackson, which writes each constant's value and
 * reads it back through from.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class TerminalType(@get:JsonValue val value: String) {

    NORMAL("normal"),
    DECODE("decode"),
    TOUCH("touch"),
    DECODE_TOUCH("decodeTouch");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Touch" or an unknown string returns null
         * rather than throwing.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String) = values().find { it.value == value }
    }
}
