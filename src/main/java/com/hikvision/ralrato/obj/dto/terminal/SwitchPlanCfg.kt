/*
 * Outer wrapper that holds one nullable SwitchPlan read from the SwitchPlan XML element, ignoring
 * unknown elements.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class SwitchPlanCfg(
    @field:JacksonXmlProperty(localName = "SwitchPlan")
    val switchPlan: SwitchPlan?
)
