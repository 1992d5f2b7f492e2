/*
 * Converts configuration types to and from wire strings for Jackson, writing value and reading
 * through from.
 */
package com.hikvision.ralrato.obj.dto.template

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 配置类型
 */
enum class ConfigType(@get:JsonValue val value: String) {

    /**
     * 系统默认
     */
    System("system"),

    /**
     * 用户自定义
     */
    SelfDefine("selfDefine");

    /**
     * Matching is exact and case-sensitive, so null or "System" throws IllegalArgumentException.
     */
    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): ConfigType =
                values().firstOrNull { it.value == s } ?: throw IllegalArgumentException("unknown value $s for ConfigType")
    }
}
