/*
 * Holds one day's volume spans for XML, written as a VolumeSpanList wrapper with a VolumeSpan
 * element for each item. The companion builds it from schedule spans whose start and end are clock
 * times.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * 每日音量计划
 * @property volumeSpanList List<VolumeSpanItem>?
 */

@Keep
data class VolumeDailyPlan(
        @JacksonXmlElementWrapper(localName = "VolumeSpanList", useWrapping = true)
        @JacksonXmlProperty(localName = "VolumeSpan")
        var volumeSpanList: List<VolumeSpanItem>? = null
) {
    companion object {
        fun toVolumeDailyPlan(volumeSpanList: List<PlayScheduleSpan>): VolumeDailyPlan {
            // Order and count are preserved one to one, and an empty input yields a plan holding
            // an empty list rather than null.
            val volumeSchedules = volumeSpanList.map {
                // 以当天日期拼接时段的起止时间
                val startTime = DateTime.parse(DateTime().toString("yyyy-MM-dd") + " " + it.start, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
                // A time such as "08:30" becomes today at 08:30 in the default zone, and text not
                // matching HH:mm makes parse throw.
                val endTime = DateTime.parse(DateTime().toString("yyyy-MM-dd") + " " + it.end, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"))
                VolumeSpanItem(it.id, it.volume, startTime, endTime)
            }
            return VolumeDailyPlan(volumeSchedules)
        }
    }
}
