/*
 * Holds an optional start and end time, registered under the JSON type name TimeSpan.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

import org.joda.time.DateTime

@JsonTypeName("TimeSpan")
@Keep
data class TimeSpan(
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
)
