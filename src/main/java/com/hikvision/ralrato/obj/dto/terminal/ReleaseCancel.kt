/*
 * Builds the request body that cancels a schedule release and writes it under a ScheduleRelease
 * XML root.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.NoType

/**
 * id is written as scheduleNo and null properties are dropped; terminalNoList is also dropped when
 * empty, which is its default, so the wrapper appears only when terminals are listed, and
 * listOf(3, 5) gives a TerminalNoList holding two terminalNo elements.
 */
@Keep
@JacksonXmlRootElement(localName = "ScheduleRelease")
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ReleaseCancel(
    @get:JacksonXmlProperty(localName = "scheduleNo")
    val id: Int,
    val releaseType: CancelReleaseType?,
    @get:JacksonXmlProperty(localName = "NoType")
    val noType: NoType?,
    @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
    @get:JacksonXmlElementWrapper(localName = "TerminalNoList", useWrapping = true)
    @get:JacksonXmlProperty(localName = "terminalNo")
    val terminalNoList: List<Int>? = emptyList()
)
