/*
 * Wraps one output mode, read by Jackson under the ShowMode root name; the mode may be null and
 * unknown properties are ignored.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName("ShowMode")
data class ShowMode(
  val modeType: OutputMode?
)
