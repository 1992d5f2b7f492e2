/*
 * Reports a terminal's work state as Jackson maps it from XML. It covers the terminal's address
 * and port, its MAC address, the distribution server it uses, its online and abnormal states,
 * lists of CPUs, memory and disks, and a temperature. Each list is read from repeated elements
 * inside its own wrapper, such as CPU items under CPUList. Unknown elements are skipped, so extra
 * elements in a reply do not make parsing fail.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.AbnormalState
import com.hikvision.ralrato.obj.OnlineState

/**
 * 终端工作状态
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class WorkState(
        //终端地址
        @JacksonXmlProperty(localName = "TerminalAddress")
        val terminalAddress: TerminalAddress?,
        //端口号
        val port: Int,
        //MAC地址
        val macAddress: String?,
        // 终端当前使用的分发服务器地址
        var distributeServerUrl: String? = null,
        // 终端在线状态
        val onlineState: OnlineState?,
        //终端当前的异常状态
        val abnormalState: AbnormalState?,
        //CPU列表
        @JacksonXmlElementWrapper(localName = "CPUList", useWrapping = true)
        @JacksonXmlProperty(localName = "CPU")
        val cpuList: List<Cpu>?,
        //内存列表
        @JacksonXmlElementWrapper(localName = "MemoryList", useWrapping = true)
        @JacksonXmlProperty(localName = "Memory")
        val memoryList: List<Memory>?,
        //硬盘列表
        @JacksonXmlElementWrapper(localName = "DiskList", useWrapping = true)
        @JacksonXmlProperty(localName = "Disk")
        val diskList: List<Disk>?,
        //温度
        val temperature: Int
){
        /**
         * Sets port and temperature to 0 and every other field to null, so a list that was never
         * filled reads as null rather than empty.
         */
        constructor():this(null, 0, null, null, null, null, null, null, null, 0)

}
