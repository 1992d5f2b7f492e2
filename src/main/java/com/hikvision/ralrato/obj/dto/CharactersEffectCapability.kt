/*
 * Describes allowed text-effect settings: font size, font and background colour, background
 * transparency and scroll speed.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.RgbColor

/**
 * The XML elements FontColor, BackColor and backTransparent fill the differently named fontRgb,
 * backgroundRgb and backgroundAlpha; unknown elements are ignored.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class CharactersEffectCapability(
    var fontSize: IntRange? = null,
    @field:JacksonXmlProperty(localName = "FontColor")
    var fontRgb: RgbColor? = null,
    @field:JacksonXmlProperty(localName = "BackColor")
    var backgroundRgb: RgbColor? = null,
    @field:JacksonXmlProperty(localName = "backTransparent")
    var backgroundAlpha: IntRange? = null,
    var scrollSpeed: IntRange? = null
)
