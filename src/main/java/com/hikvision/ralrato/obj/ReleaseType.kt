/*
 * Release scopes by terminal, group, organization or both, exchanged with JSON as their value
 * strings.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * 发布类型
 */
enum class ReleaseType(@get:JsonValue val value: String) {
    //指定终端
    BY_TERMINAL("byTerminal"),

    //指定终端分组
    BY_GROUP("byGroup"),

    //按组织
    BY_ORG("byOrg"),

    //既按终端又按组织发布
    BY_TERMINAL_ORG("byTerminalOrg");


    companion object {
        @JvmStatic
        @JsonCreator
        fun from(s: String): ReleaseType? {
            for (type in values()) {
                if (type.value == s) return type
            }
            // Unknown scopes such as "byTerminals" give null, so a missing type has to be handled
            // by the caller.
            return null
        }
    }
}
