package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 定时计划
 *
 * @property switchPlan [BooleanWrap]? 定时开关机计划
 * @property volumePlan [BooleanWrap]? 定时音量计划
 */

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimingPlan(
        // 定时开关机计划
        @JacksonXmlProperty(localName = "SwitchPlan")
        @JsonProperty("SwitchPlan")
        var switchPlan: BooleanWrap? = null,
        // 定时音量计划
        @JacksonXmlProperty(localName = "VolumePlan")
        @JsonProperty("VolumePlan")
        var volumePlan: BooleanWrap? = null
)
