package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.InstallType
import com.hikvision.ralrato.obj.StorageType

/**
 * 终端状态
 *
 * @property serialNo 序列号
 * @property terminalName 终端名称
 * @property playerState 终端播放器状态
 * @property ipcStateList 终端摄像头状态
 * @property resolution 终端分辨率
 * @property storageType 终端存储空间类型
 */

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "TerminalState")
data class TerminalState(
    var id: Int = -1,
    var serialNo: String? = null,
    var terminalName: String? = null,
    @JacksonXmlProperty(localName = "PlayerState")
    var playerState: PlayerState? = null,
    @JacksonXmlElementWrapper(localName = "IPCStateList", useWrapping = true)
    @JacksonXmlProperty(localName = "IPCState")
    var ipcStateList: List<IpcState>? = null,
    var installType: InstallType? = null,
    @JacksonXmlProperty(localName = "Resolution")
    var resolution: TerminalResolution? = null,
    var storageType: StorageType? = null
)
