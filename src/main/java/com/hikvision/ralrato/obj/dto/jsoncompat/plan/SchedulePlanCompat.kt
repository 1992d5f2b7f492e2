/*
 * Converts between the domain SchedulePlan and a JSON form of it, where each terminal number is
 * wrapped in a TerminalNo object under the "TerminalNoList" key. from wraps the plan's terminal
 * entries, and toSchedulePlan unwraps them back to plain Ints. Every other field passes through
 * unchanged in the same order. Null properties are left out when written.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.TerminalNo
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan

import org.joda.time.DateTime

/**
 * Compatible JSON form of [SchedulePlan].
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("SchedulePlanState")
@JsonRootName("SchedulePlan")
class SchedulePlanCompat(val planId: Int,
                         val scheduleNo: Int,
                         val scheduleName: String?,
                         val releaseType: ReleaseType?,
                         @field:JsonProperty("TerminalNoList")
                         val terminalNoList: List<TerminalNo>?,
                         val releaseTime: DateTime?,
                         val releaseState: ReleaseState?,
                         val effectiveTime: DateTime?,
                         val releaseName: String? = null) {

    /**
     * Unwraps each TerminalNo to its Int, so [TerminalNo(3), TerminalNo(7)] becomes [3, 7]; a null
     * list stays null rather than becoming empty.
     */
    fun toSchedulePlan() = SchedulePlan(
            planId,
            scheduleNo,
            scheduleName,
            releaseType,
            terminalNoList?.map { it.terminalNo },
            releaseTime,
            releaseState,
            effectiveTime,
            releaseName
    )

    /**
     * The factory calls toInt() on each terminal entry before wrapping it, so both directions
     * agree on Int terminal numbers; a null terminal list stays null.
     */
    companion object {

        /**
         * Create a [SchedulePlanCompat] instance from a [SchedulePlan] instance.
         * @param plan a [SchedulePlan] instance.
         * @return a [SchedulePlanCompat] instance which has same properties with [plan].
         */
        fun from(plan: SchedulePlan) = SchedulePlanCompat(
                plan.planId,
                plan.scheduleNo,
                plan.scheduleName,
                plan.releaseType,
                plan.terminalNoList?.map { TerminalNo(it.toInt()) },
                plan.releaseTime,
                plan.releaseState,
                plan.effectiveTime,
                plan.releaseName
        )
    }
}
