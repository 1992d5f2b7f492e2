/*
 * Maps user levels to wire strings. Jackson writes each constant's value and reads it back through
 * from, which returns null for unmatched text.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class UserLevel(@get:JsonValue val value: String) {

    ADMINISTRATOR("Administrator"),
    OPERATOR("Operator"),
    VIEWER("Viewer");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String) = values().find { it.value == value }
    }
}
