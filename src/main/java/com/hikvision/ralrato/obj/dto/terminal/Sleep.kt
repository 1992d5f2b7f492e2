/*
 * Sleep setting with an enabled flag and a start time that defaults to 0 when not passed; Jackson
 * omits null properties when writing.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonRootName("Sleep")
data class Sleep(
  val enabled: Boolean,
  val startTime: Int = 0
)
