package com.hikvision.ralrato.obj.dto.material

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PicFormat(@get:JsonValue val value: String) {
    GIF("gif"),
    BMP("bmp"),
    JPG("jpg"),
    PNG("png");

    companion object {
        @JsonCreator
        @JvmStatic
        fun from(value: String?): PicFormat? {
            // Returns null for null or an unlisted value. "JPG" does not match "jpg".
            return values().find { it.value == value }
        }

        /** The format of a picture file by its extension, in any case; "jpeg" is JPG. */
        fun fromExtension(extension: String): PicFormat? =
            extension.lowercase().let { if (it == "jpeg") JPG else from(it) }
    }
}
