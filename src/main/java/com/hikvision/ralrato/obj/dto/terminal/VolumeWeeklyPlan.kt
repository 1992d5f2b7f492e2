/*
 * Holds a weekly volume plan as a list of VolumeDay entries, which Jackson maps to Day elements
 * nested inside one DayList wrapper element.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 二级音量周计划
 */
@Keep
data class VolumeWeeklyPlan(
        //各天对应的音量计划
        @JacksonXmlElementWrapper(localName = "DayList", useWrapping = true)
        @JacksonXmlProperty(localName = "Day")
        val dayList: List<VolumeDay>?
){
        /**
         * The empty constructor leaves dayList null rather than empty.
         */
        constructor():this(null)
}
