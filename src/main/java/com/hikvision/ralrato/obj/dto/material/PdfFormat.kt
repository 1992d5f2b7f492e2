/*
 * Maps the single PDF format to its lower-case wire string and back for Jackson.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PdfFormat(@get:JsonValue val value: String) {
    PDF("pdf");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): PdfFormat? {
            // Exact, case-sensitive match; null or any other string yields null.
            return values().find { it.value == value }
        }
    }
}
