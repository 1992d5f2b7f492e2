/*
 * Release content kinds, serialized as their value strings, with no from lookup.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

enum class ReleaseContentType(@get:JsonValue val value: String) {
    SCHEDULE("schedule"),
    PROGRAM("program"),
    INSERT_PROGRAM("insertProgram"),
    INSERT_CHARACTER("insertCharacter"),
}
