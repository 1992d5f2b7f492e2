/*
 * Maps each screen layout to an integer code that Jackson uses both ways: value is written out,
 * and from turns a number back into a constant or throws.
 */
package com.hikvision.ralrato.obj.vo.schedule

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class ScheduleScreenType(@get:JsonValue val value: Int) {
    Landscape(0), Portrait(1), SelfDefine(2);

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(value: Int): ScheduleScreenType {
            return values().find { it.value == value } ?: throw IllegalArgumentException("unknown value '" + value + "'  for ScheduleScreenType")
        }
    }

}
