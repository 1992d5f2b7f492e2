/*
 * Holds one weekday's switch spans, kept in SwitchSpanList/SwitchSpan elements like DailyPlan's.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
data class Day(
  var id: Int,
  var dayOfWeek: DayOfWeek?,
  @field:JacksonXmlElementWrapper(localName = "SwitchSpanList", useWrapping = true)
  @field:JacksonXmlProperty(localName = "SwitchSpan")
  var switchSpanList: List<SwitchSpanItem>?
) {
  /**
   * The no-arg form leaves id 0 and both fields null.
   */
  constructor() : this(0, null, null)
}
