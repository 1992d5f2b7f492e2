/*
 * Carries the single program number of a default schedule; unknown properties are ignored on read.
 */
package com.hikvision.ralrato.obj.dto.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class DefaultSchedule(
    var programNo: Int = 0
)
