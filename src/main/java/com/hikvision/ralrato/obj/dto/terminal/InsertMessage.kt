/*
 * One caption entry with an id, a name, a text and a time range, read leniently past unknown
 * elements.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.TimeRange

/**
 * 字幕信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class InsertMessage(
  var id: Int,
  @field:JsonProperty(value = "msgName")
  @field:JacksonXmlProperty(localName = "msgName")
  var messageName: String?,
  var content: String?,
  @field:JsonProperty(value = "TimeRange")
  @field:JacksonXmlProperty(localName = "TimeRange")
  var timeRange: TimeRange?
) {
  /**
   * Defaults are id 0 with null name, content and range, and the range is written as TimeRange.
   */
  constructor() : this(0, null, null, null)
}
