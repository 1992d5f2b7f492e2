/*
 * Groups a player's status sections, each mapped from its own capitalised XML element, such as
 * BasicInfo or WorkState.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * Every section is nullable, and Jackson ignores elements that are not declared here when reading.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerState(
    @field:JacksonXmlProperty(localName = "BasicInfo")
    val basicInfo: BasicInfo?,
    @field:JacksonXmlProperty(localName = "WorkState")
    val workState: WorkState?,
    @field:JacksonXmlProperty(localName = "PlayInfo")
    val playInfo: PlayInfo?,
    @field:JacksonXmlProperty(localName = "TimingPlan")
    val timingPlan: TimingPlan?
)
