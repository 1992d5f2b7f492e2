/*
 * Static material kinds mapped to the strings used in JSON; the value differs from the constant
 * name in places, e.g. PowerPoint is "ppt".
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 静态资源类型
 */
@JsonTypeName("staticMaterialType")
enum class StaticType(@get:JsonValue val value: String) {
    Picture("picture"),
    Flash("flash"),
    Audio("audio"),
    Video("video"),
    Document("document"),
    PowerPoint("ppt"),
    Zip("zip"),
    Doc("doc"),
    Excel("excel"),
    Pdf("pdf"),
    Web("web"),
    App("app");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): StaticType? {
            for (type in values()) {
                if (type.value == s) return type
            }
            // Unknown kinds, such as "image", return null rather than throwing.
            return null
        }
    }
}
