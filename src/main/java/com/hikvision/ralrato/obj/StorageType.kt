/*
 * Storage media mapped to the mixed-case strings "SdCard", "Emmc" and "UDisk" and parsed back by
 * exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class StorageType(@get:JsonValue val value: String) {
    SDCARD("SdCard"),
    EMMC("Emmc"),
    U_DISK("UDisk");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): StorageType? {
            for (type in values()) {
                if (type.value == s) return type
            }
            // Case matters: "sdcard" returns null.
            return null
        }

    }
}
