/*
 * Moves a SelfDefineSchedule's play spans to and from JSON under SelfDefineList. Each span is
 * written as a wrapper object keyed by the type name SelfDefine and converted one at a time
 * through SelfDefineCompat.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.dto.schedule.SelfDefineSchedule

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class SelfDefineScheduleCompat(
        @field:JsonProperty("SelfDefineList")
        @field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
        var playSpanList: List<SelfDefineCompat>?
) {
    companion object {
        fun from(schedule: SelfDefineSchedule): SelfDefineScheduleCompat {
            return SelfDefineScheduleCompat(schedule.playSpanList.map { SelfDefineCompat.from(it) })
        }
    }

    /**
     * Throws NullPointerException if SelfDefineList was absent or null. An empty list yields an
     * empty schedule.
     */
    fun toSelfDefineSchedule(): SelfDefineSchedule {
        return SelfDefineSchedule(playSpanList!!.map { it.toPlaySpan() })
    }
}
