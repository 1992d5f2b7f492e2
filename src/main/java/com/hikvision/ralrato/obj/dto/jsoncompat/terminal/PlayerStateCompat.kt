/*
 * Reads a player's status from JSON with capitalized keys and skips unknown keys. It then converts
 * the status into the PlayerState model: the work state goes through its own conversion, and basic
 * info, play info and timing plan pass through unchanged.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.terminal.BasicInfo
import com.hikvision.ralrato.obj.dto.terminal.PlayInfo
import com.hikvision.ralrato.obj.dto.terminal.PlayerState
import com.hikvision.ralrato.obj.dto.terminal.TimingPlan

/**
 * 播放器状态
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerStateCompat(
    @field:JsonProperty("BasicInfo") var basicInfo: BasicInfo? = null,
    @field:JsonProperty("WorkState") var workState: WorkStateCompat? = null,
    @field:JsonProperty("PlayInfo") var playInfo: PlayInfo? = null,
    @field:JsonProperty("TimingPlan") var timingPlan: TimingPlan? = null,
) {
    /**
     * Throws NullPointerException when WorkState was absent from the JSON. The other three parts
     * may stay null.
     */
    fun toPlayerState(): PlayerState {
        return PlayerState(
            this.basicInfo,
            workState!!.toWorkState(),
            this.playInfo,
            this.timingPlan
        )
    }
}
