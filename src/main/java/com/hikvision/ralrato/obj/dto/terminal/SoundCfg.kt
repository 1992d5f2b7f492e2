/*
 * Sound configuration mapped to the XML root element SoundCfg, with unknown elements ignored on
 * reading.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement

/**
 * The nested speaker settings come from a SpeakerCfg element and may be absent, in which case
 * speakerCfg is null; the two flags are plain booleans.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JacksonXmlRootElement(localName = "SoundCfg")
data class SoundCfg(
    @field:JacksonXmlProperty(localName = "SpeakerCfg")
    val speakerCfg: SpeakerCfg?,
    val forceSwitchVoice: Boolean,
    val audition: Boolean
)
