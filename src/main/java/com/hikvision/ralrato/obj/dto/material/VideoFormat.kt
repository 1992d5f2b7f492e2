/*
 * Eleven video container types, each written by Jackson as its lower-case string and read back
 * through from.
 */
package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class VideoFormat(@get:JsonValue val value: String) {
    RM("rm"),
    RMVB("rmvb"),
    ASF("asf"),
    AVI("avi"),
    MPG("mpg"),
    /**
     * A Kotlin name cannot start with a digit, hence the V_ prefix; the wire value stays "3gp".
     */
    V_3GP("3gp"),
    MOV("mov"),
    MKV("mkv"),
    WMV("wmv"),
    FLV("flv"),
    MP4("mp4");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): VideoFormat? {
            // Case-sensitive, so "MP4" or null returns null.
            return values().find { it.value == value }
        }
    }
}
