/*
 * Spreadsheet formats written by value. from maps "xlsx" to XLSX and returns null for any
 * unmatched string.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class ExcelFormat(
    @get:JsonValue
    val value: String
) {

    XLS("xls"),

    XLSX("xlsx");

    companion object {

        @JsonCreator
        @JvmStatic
        fun from(value: String) = values().find { it.value == value }

    }

}
