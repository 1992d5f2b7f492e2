/*
 * Web page formats, with "html" and "htm" kept as separate constants for Jackson.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class WebFormat(@get:JsonValue val value: String) {
    HTML("html"),
    HTM("htm");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): WebFormat? {
            // Exact match only; unmatched or null input returns null.
            return values().find { it.value == value }
        }
    }
}
