/*
 * Maps the four scroll-mode strings to enum constants for Jackson serialization.
 */
package com.hikvision.ralrato.obj.dto.window

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class ScrollType(@get:JsonValue val value: String) {
    None("none"),
    Loops("loops"),
    Once("once"),
    BackAndForth("backAndForth");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): ScrollType {
            ScrollType.values().forEach {
                if (it.value == s) return it
            }
            // Unrecognised or null input throws IllegalArgumentException, so a document with an
            // unknown scroll mode fails to deserialize.
            throw IllegalArgumentException("unknown value '$s'  for ScrollType")
        }
    }
}
