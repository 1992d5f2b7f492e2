/*
 * Reports one IPC's online state by id.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.OnlineState

/**
 * Named IPCState in polymorphic typing; unknown elements are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "IPCState")
@Keep
data class IpcState(
  var id: Int,
  var onlineState: OnlineState?
) {
  // required by jackson xml
  constructor() : this(0, null)
}
