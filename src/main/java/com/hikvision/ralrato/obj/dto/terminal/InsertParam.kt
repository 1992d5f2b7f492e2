/*
 * Builds the ControlParam root element that sends insert info to the listed terminals, with the
 * terminal numbers wrapped in TerminalNoList as terminalNo elements.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.TargetType

/**
 * 插播控制参数.
 */
@JacksonXmlRootElement(localName = "ControlParam")
@Keep
class InsertParam(
  @get:JacksonXmlElementWrapper(localName = "TerminalNoList", useWrapping = true)
  @get:JacksonXmlProperty(localName = "terminalNo")
  var terminalNoList: List<Int>?,
  @get:JacksonXmlProperty(localName = "InsertInfo")
  var insertInfo: InsertInfo?) {

  /**
   * These properties are in the body, not the constructor, so both constructors start them at
   * INSERT and TERMINALS.
   */
  var operateType: OperateType? = OperateType.INSERT
  var targetType: TargetType? = TargetType.TERMINALS

  // required by jackson
  constructor() : this(null, null)
}
