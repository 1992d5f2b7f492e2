/*
 * Ties each other-item kind to its JSON string: value is written out, and from maps a string back
 * by exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 其它类型
 */
enum class OtherType(@get:JsonValue val value: String) {
    Clock("clock"),
    Weather("weather"),
    Countdown("countdown"),
    LocalInput("localInput"),
    HyperlinkButton("hyperlinkBtn");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): OtherType?{
            for (type in values()) {
                if (type.value == s) return type
            }
            // No match, e.g. "hyperlinkButton", yields null instead of throwing.
            return null
        }
    }
}
