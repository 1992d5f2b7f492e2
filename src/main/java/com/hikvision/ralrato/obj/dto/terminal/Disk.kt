package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * 终端Disk使用情况.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "Disk")
@Keep
data class Disk(
  var diskDescription: String?,
  var diskUsage: Float,
  var diskAvailable: Float
) {
  // required by jackson xml
  constructor() : this(null, 0f, 0f)
}
