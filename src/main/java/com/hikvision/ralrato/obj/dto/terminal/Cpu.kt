package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * 终端CPU使用情况.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "CPU")
@Keep
data class Cpu(
  var cpuDescription: String?,
  /**
   * CPU使用率
   */
  var cpuUtilization: Int
) {
  // required by jackson xml
  constructor() : this(null, 0)
}
