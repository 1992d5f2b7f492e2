/*
 * Turns either a ScheduleRelease or a ReleaseCancel into one Jackson shape with root name
 * ScheduleRelease. Each terminal number is converted with toInt and wrapped in a TerminalNo. Null
 * fields are left out of the output.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.TerminalNo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel

import org.joda.time.DateTime

/**
 * NON_NULL inclusion means a payload built from a cancel carries no effectiveTime or releaseName,
 * and one built from a release carries no NoType.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonRootName("ScheduleRelease")
@Keep
data class ScheduleReleaseCompat(
        var scheduleNo: Int,
        var effectiveTime: DateTime?,
        @field:JsonProperty("TerminalNoList") var terminalNoList: List<TerminalNo>?,
        var releaseType: String? = ReleaseType.BY_TERMINAL.value,
        var releaseName: String? = null,
        @field:JsonProperty("NoType") var noType: String? = null
) {
    companion object {
        /**
         * Copies the release fields in constructor order. noType stays null, so NoType is never
         * written for a release.
         */
        fun from(release: ScheduleRelease): ScheduleReleaseCompat =
                ScheduleReleaseCompat(release.scheduleNo, release.effectiveTime,
                        release.terminalNoList.map { TerminalNo(it.toInt()) },
                        release.releaseType.value, release.releaseName)

        /**
         * The cancel id fills scheduleNo. Passing releaseType explicitly overrides the BY_TERMINAL
         * default even when it is null, so a null type is dropped rather than defaulted.
         */
        fun from(cancel: ReleaseCancel): ScheduleReleaseCompat =
                ScheduleReleaseCompat(cancel.id, null, terminalNoList = cancel.terminalNoList?.map { TerminalNo(it.toInt()) },
                        releaseType = cancel.releaseType?.value, releaseName = null, noType = cancel.noType?.value)
    }
}
