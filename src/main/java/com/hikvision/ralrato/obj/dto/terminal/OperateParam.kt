/*
 * Names which terminals an operation targets, by terminal number, for either JSON or XML.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * In XML the numbers appear as repeated terminalNo elements inside a TerminalNoList wrapper, while
 * in JSON they form the terminalNoList array; operateType defaults to byTerminal when the caller
 * does not supply it.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class OperateParam(
    @field:JsonProperty("terminalNoList")
    @field:JacksonXmlElementWrapper(localName = "TerminalNoList", useWrapping = true)
    @field:JacksonXmlProperty(localName = "terminalNo") val terminalNoList: List<Int>?,
    val operateType: String = "byTerminal"
)
