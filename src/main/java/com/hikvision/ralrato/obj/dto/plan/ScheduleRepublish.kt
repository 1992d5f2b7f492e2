package com.hikvision.ralrato.obj.dto.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonRootName

/**
 * 重发模型
 */
@Keep
@JsonRootName(value = "ScheduleRePublish")
data class ScheduleRepublish(
        var planId: Int = 0,
        var releaseType: RepublishReleaseType? = null,
        var terminalNoList: List<Int> = emptyList()) {
}
