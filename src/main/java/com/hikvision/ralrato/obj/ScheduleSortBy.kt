/*
 * Sort keys for schedule lists, from type and mode to material, program, schedule and terminal
 * names, serialized as their value strings; no from lookup is defined.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

enum class ScheduleSortBy(@get:JsonValue val value: String) {
    SCHEDULE_TYPE("scheduleType"),
    SCHEDULE_MODE("scheduleMode"),
    APPROVE_STATE("approveState"),
    SHARE_PROPERTY("shareProperty"),
    MODE_TIME("modeTime"),
    MATERIAL_NAME("materialName"),
    PROGRAM_NAME("programName"),
    SCHEDULE_NAME("scheduleName"),
    TERMINAL_NAME("terminalName");
}
