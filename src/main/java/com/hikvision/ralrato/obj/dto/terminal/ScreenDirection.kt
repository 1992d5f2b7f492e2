/*
 * Holds one nullable screen direction string, read by Jackson under the ScreenDirection root name,
 * ignoring unknown properties.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName("ScreenDirection")
data class ScreenDirection(
    val direction: String?
)
