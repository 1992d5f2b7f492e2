package com.hikvision.ralrato.obj.dto.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.ReleaseState
import com.hikvision.ralrato.obj.ReleaseType
import com.hikvision.ralrato.obj.TaskReleaseState

import org.joda.time.DateTime

/**
 * 播放计划模型
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class Plan(
        var planId: Int = 0,
        var scheduleNo: Int = 0,
        var scheduleName: String? = null,
        var releaseType: ReleaseType? = null,
        var releaseTime: DateTime? = null,
        var releaseState: ReleaseState? = null,
        var effectiveTime: DateTime? = null,
        var taskReleaseState: TaskReleaseState? = null,
        var releaseInfoType: ReleaseInfoType? = null) {
}
