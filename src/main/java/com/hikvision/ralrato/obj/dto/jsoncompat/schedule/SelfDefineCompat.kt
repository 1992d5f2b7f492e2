/*
 * Converts a PlaySpan to and from its JSON form. The type name SelfDefine lets an enclosing list
 * tag each entry with it.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.TimeRange
import com.hikvision.ralrato.obj.dto.schedule.PlaySpan

@JsonTypeName("SelfDefine")
@Keep
class SelfDefineCompat(
        var id: Int,
        var programNo: Int,
        @field:JsonProperty("TimeRange") var timeRange: TimeRange?
) {
    companion object {
        fun from(span: PlaySpan): SelfDefineCompat {
            return SelfDefineCompat(span.id, span.programNo, span.timeRange)
        }
    }

    /**
     * Throws NullPointerException when no TimeRange was read into this object.
     */
    fun toPlaySpan(): PlaySpan = PlaySpan(id, programNo, timeRange!!)
}
