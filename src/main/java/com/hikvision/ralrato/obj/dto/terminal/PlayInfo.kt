package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.PlayState

/**
 * Document: 排期播放情况
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayInfo(
    val scheduleNo: Int,
    val scheduleName: String?,
    val playState: PlayState? = null,
    val insertState: InsertState? = null
)
