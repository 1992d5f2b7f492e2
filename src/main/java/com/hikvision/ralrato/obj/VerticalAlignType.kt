/*
 * Maps vertical alignments to wire strings for Jackson. The value is written out, and from reads
 * it back.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 对齐方式
 */
enum class VerticalAlignType(@get:JsonValue val value: String) {
    TOP("top"),
    BOTTOM("bottom"),
    VERTICAL_CENTER("verticalCenter");

    companion object {
        /**
         * The lookup is an exact match, so "center" or "verticalcenter" returns null.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String) = values().find { it.value == value }
    }
}
