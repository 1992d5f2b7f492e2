/*
 * Holds one terminal's release status and completion percent from a progress search, and ignores
 * unknown fields when it is read.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.TaskReleaseState

/**
 * 终端进度的搜索结果DTO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class TerminalProgress(
        var terminalNo: Int,
        var releaseStatus: TaskReleaseState?,
        var percent: Int
) {
  /**
   * Builds an empty instance with zero numbers and a null status.
   */
  constructor(): this(0, null, 0)

}
