/*
 * Holds a terminal memory report read by Jackson, which skips any incoming fields this class does
 * not declare.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("Memory")
data class Memory(
    val memoryDescription: String?,
    val memoryUsage: Float,
    val memoryAvailable: Float
)
