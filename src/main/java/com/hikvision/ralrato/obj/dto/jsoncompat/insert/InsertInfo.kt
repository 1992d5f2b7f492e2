/*
 * Describes one insert item: either text content with its effect or a program, plus the target
 * screen type.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.terminal.ProgramInfo

/**
 * screenType defaults to "first" when the constructor call leaves it out.
 */
@Keep
data class InsertInfo(
    @field:JsonProperty("CharacterInfo")
    var characterInfo: CharacterInfo?,
    @field:JsonProperty("Effect")
    var effect: Effect?,
    @field:JsonProperty("ProgramInfo")
    var programInfo: ProgramInfo?,
    var screenType: String? = "first"
)
