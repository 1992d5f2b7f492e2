package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

import r1.b.a.b

/**
 * Same bounds as TimeRange, but with no Parcelable support.
 */
@JsonTypeName("TimeSpan")
@Keep
data class TimeSpan(
    val startTime: b? = null,
    val endTime: b? = null,
)
