/*
 * Stores a terminal as one flat record, and toTerminal rebuilds a Terminal from it by passing the
 * fields in constructor order. Every field except id and port may be null. The four Wi-Fi and
 * account strings are kept as separate fields and recombined into one WiFiInfo, which is created
 * even when all four are null.
 */
package com.hikvision.ralrato.room.entity.terminal

import androidx.annotation.Keep
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.IpAddress
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo

/**
 * [Terminal] 类型的兼容对象。
 */
@Keep
data class TerminalRoomCompat(
    val id: Int,
    val terminalName: String?,
    val terminalType: TerminalType?,
    val terminalRemarks: String?,
    val orgName: String?,
    val onlineState: OnlineState?,
    val ipAddress: IpAddress?,
    val port: Int,
    val serialNo: String?,
    val softwareVersion: String?,
    val publishState: PublishState?,
    val insertState: InsertState?,
    val playState: PlayState?,
    val resolution: TerminalResolution?,
    val ssid: String?,
    val password: String?,
    val userName: String?,
    val userPassword: String?
) {
    /**
     * 从 [TerminalRoomCompat] 转换得到 [Terminal] 对象。
     */
    fun toTerminal(): Terminal = Terminal(
        id, terminalName, terminalType, terminalRemarks, orgName, onlineState,
        ipAddress, port, serialNo, softwareVersion, publishState, insertState,
        playState, resolution,
        WiFiInfo(ssid, password, userName, userPassword)
    )

    /**
     * The companion has no members of its own; it only gives companion extension functions a place
     * to attach.
     */
    companion object
}
