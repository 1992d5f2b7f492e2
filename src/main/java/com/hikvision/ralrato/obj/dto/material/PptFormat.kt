/*
 * Slide formats, read and written by Jackson as "ppt" and "pptx".
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PptFormat(@get:JsonValue val value: String) {
    PPT("ppt"),
    PPTX("pptx");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): PptFormat? {
            // Case-sensitive lookup, so "PPTX" or null gives null.
            return values().find { it.value == value }
        }
    }
}
