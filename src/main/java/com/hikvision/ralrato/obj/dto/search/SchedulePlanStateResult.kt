/*
 * Holds the JSON reply describing a schedule's release state: response status, match counts,
 * release and effective times, per-terminal results and tallies of release outcomes. Every field
 * has a default, so absent keys leave those defaults in place, and unknown keys are ignored.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.TaskReleaseState

import org.joda.time.DateTime

/**
 * responseStatus is read from the key "responseStatusStrg" and matchList from "MatchList"; the
 * other properties use their Kotlin names.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SchedulePlanStateResult(
        @JsonProperty(value = "responseStatusStrg")
        var responseStatus: SearchResponseStatus? = null,
        var numOfMatches: Int = 0,
        var totalMatches: Int = 0,
        var releaseTime: DateTime? = null,
        var effectiveTime: DateTime? = null,
        var taskReleaseState: TaskReleaseState? = null,
        @JsonProperty("MatchList")
        var matchList: List<Terminal>? = null,
        var releaseTotalNum: Int = 0,
        var releaseSuccessNum: Int = 0,
        var releaseFailedNum: Int = 0,
        var releaseCancelNum: Int = 0,
        var releasingNum: Int = 0,
        var notReleaseNum: Int = 0) {

    /**
     * One MatchList entry, giving a terminal's number, name, release result and failure reason.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Terminal(var terminalNo: Int = 0,
                        var terminalName: String? = null,
                        var releaseResult: TaskReleaseState? = null,
                        var failedReason: String? = null
    )
}
