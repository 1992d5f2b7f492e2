/*
 * IP version choices whose JSON form is the short value, such as v4 for IPV4.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class IpVersion(@get:JsonValue val value: String) {

    IPV4("v4"),
    IPV6("v6"),
    DUAL("dual");

    companion object {

        /**
         * Returns null for anything else.
         */
        @JvmStatic
        @JsonCreator
        fun from(value: String?): IpVersion? = values().find { it.value == value }

    }

}
