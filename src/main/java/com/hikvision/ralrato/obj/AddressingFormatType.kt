/*
 * Address format choice that Jackson serializes as its string value and parses back through from.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AddressingFormatType(@get:JsonValue val value: String) {
    IP_ADDRESS("ipaddress"),
    HOST_NAME("hostname");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String?): AddressingFormatType {
            // The match is exact and case-sensitive, so "IPAddress" or null throws instead of
            // returning null.
            return values().find { it.value == value } ?:
                    throw IllegalArgumentException("unknown value $value for AddressingFormatType")
        }
    }

}
