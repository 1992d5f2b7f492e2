/*
 * Converts screen orientations to and from their wire strings, writing value on serialization and
 * reading through from.
 */
package com.hikvision.ralrato.obj.dto.template

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 终端屏幕显示方向枚举
 */
enum class ScreenType(@get:JsonValue val value: String) {
    /**
     * 垂直
     */
    Vertical("vertical"),

    /**
     * 水平
     */
    Horizontal("horizontal"),

    /**
     * 自定义
     */
    SelfDefine("selfDefine");

    /**
     * Only exact strings match: "horizontal" gives Horizontal, while null throws.
     */
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): ScreenType =
                values().firstOrNull { it.value == s } ?: throw IllegalArgumentException("unknown value $s for ScreenType")
    }
}
