/*
 * Holds a screen brightness setting, wrapped as ScreenConfig when Jackson root wrapping is
 * enabled.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonRootName("ScreenConfig")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScreenConfig(val brightness: Int)
