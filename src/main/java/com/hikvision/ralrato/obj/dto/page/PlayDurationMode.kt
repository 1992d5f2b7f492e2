/*
 * Maps play-duration modes to and from their wire strings.
 */
package com.hikvision.ralrato.obj.dto.page

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PlayDurationMode(@get:JsonValue val value: String) {
    SelfDefine("selfDefine"),
    Loop("loop"),
    Auto("auto");

    companion object {
        /**
         * Unlike PageSwitchEffect, an unmatched string throws IllegalArgumentException, which
         * makes Jackson fail the read.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): PlayDurationMode = values().find { it.value == value }
            ?: throw IllegalArgumentException("unknown value $value for PlayDurationMode")
    }
}
