/*
 * Holds a weekly plan as a list of Day entries, mapped in XML to Day elements nested inside a
 * DayList wrapper element.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 周计划
 */
@Keep
data class WeeklyPlan(

        //星期计划列表
        @JacksonXmlElementWrapper(localName = "DayList", useWrapping = true)
        @JacksonXmlProperty(localName = "Day")
        val dayList: List<Day>?

){
        /**
         * The empty constructor leaves dayList null rather than empty.
         */
        constructor():this(null)
}
