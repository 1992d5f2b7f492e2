/*
 * Describes one program to play by its number and mode, with an optional duration or end time.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.hikvision.ralrato.obj.PlayMode

import org.joda.time.DateTime

/**
 * Null properties are left out when written, so an unset duration or end time does not appear in
 * the output.
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
class ProgramInfo(
    val programNo: Int,
    val playMode: PlayMode?,
    val playDuration: Int? = null,
    var playEndTime: DateTime? = null
)
