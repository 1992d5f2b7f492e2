/*
 * Converts template kinds between constants and wire strings for Jackson.
 */
package com.hikvision.ralrato.obj.dto.template

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 模板类型
 *
 * @property value String
 */
enum class TemplateType(@get:JsonValue val value: String) {
    Page("page"),         // 页面模板
    /**
     * The wire string is "callWin", not the constant name, so input "CallWindow" is rejected by
     * from.
     */
    CallWindow("callWin"); // 呼叫窗口模板

    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String?): TemplateType =
                values().firstOrNull { it.value == s } ?: throw IllegalArgumentException("unknown value $s for TemplateType")
    }
}
