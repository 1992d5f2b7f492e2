/*
 * Pairs a duration type with a duration count, ignoring unknown keys.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayDuration(
        val durationType: DurationType?,
        val duration: Int
) {
    /**
     * Defaults are a null type and a duration of 0.
     */
    constructor() : this(null, 0)
}
