/*
 * Maps each republish kind to its wire string, which Jackson writes through the value getter and
 * reads back through from.
 */
package com.hikvision.ralrato.obj.dto.plan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 重发类型枚举
 */
enum class RepublishReleaseType(@get:JsonValue val value: String) {
    BY_TERMINAL("byTerminal"),
    FAILED("failed");
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(value: String): RepublishReleaseType {
            // Matching is exact and case-sensitive, so any unlisted string throws
            // IllegalArgumentException.
            return requireNotNull(RepublishReleaseType.values().find { it.value == value }) {
                """unknown value $value for RepublishReleaseType"""
            }
        }
    }
}
