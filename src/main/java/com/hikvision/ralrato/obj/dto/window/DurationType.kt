/*
 * Maps the two duration-type strings found in serialized data to enum constants; Jackson writes
 * `value` and reads through `from`.
 */
package com.hikvision.ralrato.obj.dto.window

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class DurationType(@get:JsonValue val value: String) {
    MaterialTime("materialTime"),
    SelfDefine("selfDefine");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): DurationType {
            DurationType.values().forEach {
                if (it.value == s) return it
            }
            // Any unmatched string, including null, throws, so an unknown duration type fails
            // deserialization instead of becoming null.
            throw IllegalArgumentException("unknown value '$s'  for DurationType")
        }
    }
}
