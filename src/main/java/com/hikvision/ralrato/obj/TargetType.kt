package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

/**
 * 发布对象
 */
enum class TargetType(@get:JsonValue val value: String) {
    //指定终端
    TERMINALS("terminals"),

    //指定终端分组
    TERMINAL_GROUPS("terminalGroups"),

    //按组织
    BY_ORG("byOrg"),

    //既指定终端又按组织发布
    BY_TERMINAL_ORG("byTerminalOrg")
}
