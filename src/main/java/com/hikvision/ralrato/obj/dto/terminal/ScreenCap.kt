/*
 * Describes screen capabilities as an optional brightness entry, named ScreenCap when Jackson root
 * wrapping is enabled; unknown incoming fields are skipped.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonRootName("ScreenCap")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScreenCap(
    @field:JsonProperty("brightness")
    var brightness: Brightness? = null
)
