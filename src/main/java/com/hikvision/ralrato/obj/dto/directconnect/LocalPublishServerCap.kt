/*
 * Maps a PublishServerCap XML element to two plan capability flags, each left false when its
 * element is missing.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * Unknown elements are ignored, so extra capability entries in a reply do not fail parsing.
 */
@JacksonXmlRootElement(localName = "PublishServerCap")
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class LocalPublishServerCap(
    @JacksonXmlProperty(localName = "isSupportSwitchPlan") var supportSwitchPlan: Boolean = false,
    @JacksonXmlProperty(localName = "isSupportVolumePlan") var supportVolumePlan: Boolean = false,
)
