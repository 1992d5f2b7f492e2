/*
 * Schedule list types mapped between constants and JSON strings; from does the reverse lookup by
 * exact match.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 节目列表的列表类型：
 *
 *
 * selfDefine - 自定义，
 * daily - 每日，
 * weekly - 每周，
 * loop - 循环,
 * defaultSchedule - 默认
 */
@JsonTypeName("scheduleType")
enum class ScheduleType(@get:JsonValue val value: String) {
    SELF_DEFINE("selfDefine"),
    DAILY("daily"),
    WEEKLY("weekly"),
    LOOP("loop"),
    /**
     * DEFAULT is written as "defaultSchedule", not "default", and from expects that same string.
     */
    DEFAULT("defaultSchedule");


    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ScheduleType {
            for (type in values()) {
                if (type.value == s) return type
            }
            // Unknown types throw instead of returning null.
            throw IllegalArgumentException("unknown value '$s' for ScheduleType")
        }

    }
}
