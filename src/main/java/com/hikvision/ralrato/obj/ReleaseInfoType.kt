/*
 * Info types for schedule release and for program or character insert, read from JSON by from and
 * written as value.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 发布的内容类型
 */
enum class ReleaseInfoType(@get:JsonValue val value: String) {
    //节目列表发布
    SCHEDULE_RELEASE("scheduleRelease"),

    //节目插播
    PROGRAM_INSERT("programInsert"),

    //字符插播
    CHARACTER_INSERT("characterInsert");

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ReleaseInfoType?{
            for (type in values()) {
                if (type.value == s) return type
            }
            // An unmatched string such as "scheduleReleased" returns null.
            return null
        }
    }
}
