/*
 * Mounting orientation values that Jackson writes as their value strings.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class InstallType(@get:JsonValue val value: String) {

    VERTICAL("vertical"),
    HORIZONTAL("horizontal");

    companion object {
        /**
         * An unmatched or null input gives null instead of an exception.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): InstallType? = values().find { it.value == value }

    }

}
