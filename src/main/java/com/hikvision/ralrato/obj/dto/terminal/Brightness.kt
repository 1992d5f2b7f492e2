/*
 * Holds a brightness range whose bounds come from the @min and @max keys, defaulting to 0.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class Brightness(

    @JsonProperty("@min")
    var min: Int = 0,
    @JsonProperty("@max")
    var max: Int = 0
)
