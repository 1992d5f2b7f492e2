/*
 * Text alignment options that Jackson serializes as their lowercase value strings.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AlignType(@get:JsonValue val value: String) {

    LEFT("left"),
    RIGHT("right"),
    MIDDLE("middle");

    companion object {
        /**
         * An unknown or null input yields null instead of throwing.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): AlignType? = values().find { it.value == value }

    }

}
