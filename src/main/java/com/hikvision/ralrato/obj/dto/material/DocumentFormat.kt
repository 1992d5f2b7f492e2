/*
 * Single text format. from returns TXT only for the exact string "txt" and null for anything else.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class DocumentFormat(
    @get:JsonValue
    val value: String
) {

    TXT("txt");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String) = values().find { it.value == value }
    }

}
