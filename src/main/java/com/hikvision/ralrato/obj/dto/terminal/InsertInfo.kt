package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.InsertType

/**
 * 插播信息.
 */
@Keep
class InsertInfo(
  var insertType: InsertType? = InsertType.PROGRAM,
  @field:JsonProperty(value = "ProgramInfo")
  @field:JacksonXmlProperty(localName = "ProgramInfo")
  var programInfo: ProgramInfo?,
  var taskName: String?
) {
  // required by jackson-xml
  constructor() : this(programInfo = null, insertType = InsertType.PROGRAM, taskName = null)
}
