/*
 * Enumerates protocols by wire name; Jackson writes each value and reads it back through from.
 */
package com.hikvision.ralrato.obj.dto

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class Protocol(@get:JsonValue val value: String) {
    HTTP("HTTP"),
    HTTPS("HTTPS"),
    SDK("SDK"),
    RTSP("RTSP"),
    DEV_MANAGE("DEV_MANAGE"),
    /**
     * The wire value here is mixed-case, not the enum name.
     */
    WEB_SOCKET("WebSocket"),
    WEB_SOCKETS("WebSocketS"),
    SDK_OVER_TLS("SDK_OVER_TLS"),
    MATRIX_GATEWAY("MATRIX_GATEWAY"),
    IOT("IOT"),
    ISUP("ISUP");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown string throws
         * IllegalArgumentException.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String): Protocol =
            values().firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown value '$value' for Protocol")
    }
}
