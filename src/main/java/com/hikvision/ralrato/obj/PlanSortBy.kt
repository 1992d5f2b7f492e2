/*
 * Plan sort keys, written to JSON as their value strings; the enum defines no from lookup.
 */
package com.hikvision.ralrato.obj

import com.fasterxml.jackson.annotation.JsonValue

enum class PlanSortBy(@get:JsonValue val value: String) {
    RELEASE_STATE("releaseState"),
    RELEASE_TIME("releaseTime"),
}
