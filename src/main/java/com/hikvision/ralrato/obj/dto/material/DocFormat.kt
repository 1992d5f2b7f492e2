/*
 * Document formats keyed by lowercase extension. from returns null for any unlisted string such as
 * "pdf".
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class DocFormat(
    @get:JsonValue
    val value: String
) {

    DOC("doc"),

    DOCX("docx");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String) = values().find { it.value == value }
    }

}
