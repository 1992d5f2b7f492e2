/*
 * Video output types that Jackson reads and writes by their value strings.
 */
package com.hikvision.ralrato.obj.dto.terminal

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class OutputMode(@JsonValue val value: String) {
    HDMI("hdmi"), DVI("dvi"), SELFDEFINE("selfDefine");
    companion object {
        /**
         * Jackson calls this when reading; matching is exact and case-sensitive, so "HDMI" throws
         * IllegalArgumentException while "hdmi" returns HDMI.
         */
        @JsonCreator
        @JvmStatic
        fun from(s: String): OutputMode =
            values().find { it.value == s } ?: throw IllegalArgumentException("unknown value $s for OutputMode")
    }
}
