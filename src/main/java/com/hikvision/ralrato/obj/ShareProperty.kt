/*
 * Share properties public, private and all, exchanged with JSON as lowercase strings and parsed by
 * from with an exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 分享属性
 */
enum class ShareProperty(@get:JsonValue val value: String) {
    PUBLIC("public"),
    PRIVATE("private"),
    ALL("all");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ShareProperty {
            for (property in values()) {
                if (property.value == s) {
                    return property
                }
            }
            // Anything else, e.g. "Public", throws IllegalArgumentException naming the input.
            throw IllegalArgumentException("unknown value '$s' for ShareProperty")
        }

    }
}
