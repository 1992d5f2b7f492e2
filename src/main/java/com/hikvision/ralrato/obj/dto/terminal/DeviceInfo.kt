/*
 * Carries a terminal's serial number; nullable so that Jackson can create it empty.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

@Keep
data class DeviceInfo(var serialNumber: String?) {
  // required by jackson-xml
  constructor() : this(serialNumber = null)
}
