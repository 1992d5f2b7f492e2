/*
 * Reads one terminal's state from JSON and turns it into the TerminalState model. Player state
 * goes through PlayerStateCompat. Each entry in IPCStateList is read as an object wrapped under
 * its type name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.InstallType
import com.hikvision.ralrato.obj.StorageType
import com.hikvision.ralrato.obj.dto.terminal.IpcState
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution
import com.hikvision.ralrato.obj.dto.terminal.TerminalState

@JsonTypeName("TerminalState")
@Keep
class TerminalStateCompat(
    var id: Int = 0,
    var serialNo: String? = null,
    var terminalName: String? = null,
    @field:JsonProperty("PlayerState")
    var playerState: PlayerStateCompat? = null,
    @field:JsonProperty("IPCStateList")
    @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    var ipcStateList: List<IpcState>? = null,
    var installType: InstallType? = null,
    @field:JsonProperty("Resolution")
    var resolution: TerminalResolution? = null,
    var storageType: StorageType? = null,
) {
    /**
     * Throws NullPointerException if PlayerState was missing, or if its WorkState was missing. A
     * missing IPC list becomes an empty list, and the other fields pass through unchanged.
     */
    fun toTerminalState() =
        TerminalState(
            this.id,
            this.serialNo,
            this.terminalName,
            this.playerState!!.toPlayerState(),
            this.ipcStateList ?: emptyList(),
            this.installType,
            this.resolution,
            this.storageType,
        )
}
