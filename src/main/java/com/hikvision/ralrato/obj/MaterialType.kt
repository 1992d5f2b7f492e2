/*
 * Material categories that Jackson writes as lowercase strings, such as static for Static.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class MaterialType(@get:JsonValue val value: String) {

    Static("static"),
    Dynamic("dynamic"),
    All("all"),
    Other("other");

    companion object {

        /**
         * A null or unknown value yields null.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): MaterialType? = values().find { it.value == value }

    }

}
