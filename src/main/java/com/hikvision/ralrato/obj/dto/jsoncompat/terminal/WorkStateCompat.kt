/*
 * Maps a terminal work-state JSON payload onto WorkState. Jackson builds this class from the
 * payload, skips unknown keys and reads the capitalized TerminalAddress, CPUList, MemoryList and
 * DiskList keys. toWorkState then copies every field across.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.AbnormalState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.dto.terminal.Cpu
import com.hikvision.ralrato.obj.dto.terminal.Disk
import com.hikvision.ralrato.obj.dto.terminal.Memory
import com.hikvision.ralrato.obj.dto.terminal.TerminalAddress
import com.hikvision.ralrato.obj.dto.terminal.WorkState

/**
 * Each list field uses WRAPPER_OBJECT with Id.NAME. Jackson therefore reads every list element as
 * a single-key object whose key names the element's type, and the element's fields sit inside it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class WorkStateCompat(
    @field:JsonProperty("TerminalAddress")
    val terminalAddress: TerminalAddress?,
    val port: Int,
    val macAddress: String?,
    var distributeServerUrl: String? = null,
    val onlineState: OnlineState?,
    val abnormalState: AbnormalState?,
    @field:JsonProperty("CPUList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    )
    val cpuList: List<Cpu>?,
    @field:JsonProperty("MemoryList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    )
    val memoryList: List<Memory>?,
    @field:JsonProperty("DiskList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    )
    val diskList: List<Disk>?,
    val temperature: Int
) {

    /**
     * A missing or null list becomes emptyList(), so a payload without DiskList gives a WorkState
     * with an empty diskList rather than null. The other fields, nullable ones included, are
     * passed through unchanged.
     */
    fun toWorkState() = WorkState(
        terminalAddress = terminalAddress,
        port = port,
        macAddress = macAddress,
        distributeServerUrl = distributeServerUrl,
        onlineState = onlineState,
        abnormalState = abnormalState,
        cpuList = cpuList ?: emptyList(),
        memoryList = memoryList ?: emptyList(),
        diskList = diskList ?: emptyList(),
        temperature = temperature
    )

}
