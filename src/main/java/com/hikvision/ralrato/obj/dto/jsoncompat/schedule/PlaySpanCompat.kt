/*
 * Jackson-facing form of PlaySpan, holding an id, a program number and a time range read under key
 * TimeRange.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan

@JsonTypeName("PlaySpan")
@Keep
class PlaySpanCompat (
    var id: Int = 0,
    var programNo: Int = 0,

    @field:JsonProperty("TimeRange")
    var timeRange: TimeRange? = null
) {
    /**
     * timeRange must be set before this call, because a null range makes the !! throw
     * NullPointerException.
     */
    fun toPlaySpan() = PlaySpan(id, programNo, timeRange!!)

    companion object {
        fun from(span: PlaySpan) = PlaySpanCompat(span.id, span.programNo, span.timeRange)
    }
}
