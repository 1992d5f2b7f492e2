/*
 * Turns play-schedule spans into a switch plan for the current day: each span gives a switch-on
 * item at its start and a switch-off item at its end, which serialize inside a SwitchSpanList
 * wrapper as SwitchSpan elements.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import common.binding.BindingAdapters
import org.joda.time.DateTime

/**
 * 开关机计划.
 */
@Keep
data class DailyPlan(
  @field:JacksonXmlElementWrapper(localName = "SwitchSpanList", useWrapping = true)
  @field:JacksonXmlProperty(localName = "SwitchSpan")
  var switchSpanList: List<SwitchSpanItem>?
) {
  constructor() : this(null)

  companion object {
    // 每个时段生成当天的开机项和关机项
    fun toDailyPlan(sourcePlan: List<PlayScheduleSpan>): DailyPlan {
      val switchSpanItems = mutableListOf<SwitchSpanItem>()
      sourcePlan.forEach {
        it.start.split(":")
        it.end.split(":")
        // The "HH:mm" time is joined to today's date in the default zone and rewritten with
        // seconds fixed at 00 and a zone offset.
        val time = BindingAdapters.adjustTimeString(
          DateTime.parse(DateTime().toString("yyyy-MM-dd") + " " + it.start, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
            .toString("yyyyMMdd'T'HHmm00Z"), 2)
        val offTime = BindingAdapters.adjustTimeString(
          DateTime.parse(DateTime().toString("yyyy-MM-dd") + " " + it.end, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
            .toString("yyyyMMdd'T'HHmm00Z"), 2)
        val switchOn = SwitchSpanItem(id = it.id, switchType = SwitchType.SWITCH_ON, time = time)
        // For span id 3 from 08:30 to 18:00, this gives item 3 (on, 08:30) and item 4 (off,
        // 18:00).
        val switchOff = SwitchSpanItem(id = it.id + 1, switchType = SwitchType.SWITCH_OFF, time = offTime)
        switchSpanItems.add(switchOn)
        switchSpanItems.add(switchOff)
      }
      // Empty input gives an empty list, not null.
      return DailyPlan(switchSpanList = switchSpanItems)
    }

  }
}
