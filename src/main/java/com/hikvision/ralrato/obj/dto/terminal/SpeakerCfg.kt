/*
 * Speaker settings nested inside SoundCfg, carried as plain values with no Jackson mapping of
 * their own.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

@Keep
data class SpeakerCfg(
    val enabled: Boolean,
    val remoteCtrl: Boolean,
    val volume: Int,
    val twoWayAudioWaitingDuration: Int
)
