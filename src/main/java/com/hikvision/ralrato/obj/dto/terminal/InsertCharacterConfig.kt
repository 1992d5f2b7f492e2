/*
 * Root InsertCharacterCfg element that pairs the caption content with operation parameters and a
 * task name.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * 插播-字幕.
 */
@JacksonXmlRootElement(localName = "InsertCharacterCfg")
@Keep
class InsertCharacterConfig(
  @get:JacksonXmlProperty(localName = "InsertCharacter")
  var insertCharacter: InsertCharacter?,
  @get:JacksonXmlProperty(localName = "OperateParam")
  var operateParam: OperateParam?,
  var taskName: String?
) {
  /**
   * All three fields start null until Jackson fills them.
   */
  constructor() : this(null, null, null)
}
