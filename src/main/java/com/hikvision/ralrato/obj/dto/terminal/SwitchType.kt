/*
 * Switch on or off state, which Jackson writes as the value string "on" or "off".
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

@Keep
enum class SwitchType(@field:JsonValue val value: String) {

    SWITCH_ON("on"),

    SWITCH_OFF("off");

    companion object {

        /**
         * Reading is strict: only exact "on" or "off" match, so "ON" throws
         * IllegalArgumentException and fails deserialization.
         */
        @JvmStatic
        @JsonCreator
        fun from(s: String): SwitchType = values().find {
            it.value == s
        } ?: throw IllegalArgumentException("unknown value $s for SwitchType")
    }
}
