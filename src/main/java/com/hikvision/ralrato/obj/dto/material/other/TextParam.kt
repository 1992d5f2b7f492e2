/*
 * One styled text block, reused by ClockParam, CountDown and WeatherParam: an enabled flag, font
 * size, font and background RgbColor, and a Position. City and UpdateTime repeat the same fields
 * with the same wire names (enabled, FontColor, BackColor, Position), so a change to these names
 * should be made in all three.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.obj.dto.window.Position

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class TextParam(
    isEnabled: Boolean,
    fontSize: Int,
    fontColor: RgbColor?,
    backgroundColor: RgbColor?,
    position: Position?
) {
    @JsonProperty("enabled")
    @field:JacksonXmlProperty(localName = "enabled")
    val isEnabled: Boolean = isEnabled
    /**
     * fontSize has no annotation, so it keeps its own name and, being an Int, is written even when
     * it is 0.
     */
    val fontSize: Int = fontSize

    @JsonProperty("FontColor")
    @field:JacksonXmlProperty(localName = "FontColor")
    val fontColor: RgbColor? = fontColor

    @JsonProperty("BackColor")
    @field:JacksonXmlProperty(localName = "BackColor")
    val backgroundColor: RgbColor? = backgroundColor // 背景色

    @JsonProperty("Position")
    @field:JacksonXmlProperty(localName = "Position")
    val position: Position? = position

    /**
     * A default block is disabled with size 0 and no colours or position. Written out, it shows
     * only enabled=false and fontSize=0.
     */
    constructor() : this(false, 0, null, null, null)
}
