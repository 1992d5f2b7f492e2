/*
 * Maps the status strings of search replies to enum constants in both directions.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 搜索结果中的响应状态
 */
@Keep
enum class SearchResponseStatus constructor(@get:JsonValue val value: String) {

    OK("OK"),
    FAILED("FAILED"),
    MORE("MORE"),
    /**
     * The wire text contains a space, so it differs from the constant name.
     */
    NO_MATCH("NO MATCH"),
    PARAM_ERROR("PARAM ERROR"),
    TIMEOUT("TIMEOUT");

    companion object {
        /**
         * Deserialization matches on value exactly, so "NO MATCH" yields NO_MATCH, while
         * "NO_MATCH" or any other unlisted string throws IllegalArgumentException.
         */
        @JsonCreator
        @JvmStatic
        fun from(value: String): SearchResponseStatus {
            return values().find { it.value == value }
                    ?: throw IllegalArgumentException("unknown value $value")
        }
    }

}
