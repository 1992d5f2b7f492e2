/*
 * Settings for the update-time text inside WeatherParam: an enabled flag, a refreshTime string, an
 * updateInterval integer, and the same font size, colours and position as TextParam. refreshTime
 * and updateInterval are passed through exactly as given; nothing here checks their format or
 * range.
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
class UpdateTime(
    isEnabled: Boolean,
    refreshTime: String?,
    updateInterval: Int,
    fontSize: Int,
    fontColor: RgbColor?,
    backgroundColor: RgbColor?,
    position: Position?
) {
    @JsonProperty("enabled")
    @field:JacksonXmlProperty(localName = "enabled")
    val isEnabled: Boolean = isEnabled
    /**
     * refreshTime is left out of output while null, whereas updateInterval and fontSize are Int
     * and are always written, as 0 when unset.
     */
    val refreshTime: String? = refreshTime
    val updateInterval: Int = updateInterval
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
     * The no-argument form gives enabled=false, updateInterval=0 and fontSize=0, with every
     * nullable field at null.
     */
    constructor() : this(false, null, 0, 0, null, null, null)
}
