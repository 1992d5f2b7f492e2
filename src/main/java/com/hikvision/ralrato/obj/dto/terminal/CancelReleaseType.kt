/*
 * Names the cancel-release scopes and converts them to and from their wire strings for Jackson.
 */
package com.hikvision.ralrato.obj.dto.terminal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class CancelReleaseType(@get:JsonValue val value: String) {

    BY_TERMINAL("byTerminal"),

    CANCEL_ALL("cancelAll");

    /**
     * from rejects null and any unlisted string, such as "BY_TERMINAL", with
     * IllegalArgumentException.
     */
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): CancelReleaseType =
                values().firstOrNull { it.value == s }
                        ?: throw IllegalArgumentException("unknown value $s for CancelReleaseType")
    }
}
