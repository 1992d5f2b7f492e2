/*
 * Audio formats written to JSON by value. from matches the exact string, so "MP3" in upper case
 * yields null.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AudioFormat(
    @get:JsonValue
    val value: String
) {

    MP3("mp3"),

    WAV("wav"),

    WMA("wma");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String) = values().find { it.value == value }
    }

}
