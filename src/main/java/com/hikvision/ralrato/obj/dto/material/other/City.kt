/*
 * Describes one city label shown by WeatherParam: whether it is enabled, the city id and name,
 * font size, font and background RgbColor, and a Position. Jackson reads and writes it as JSON or
 * XML.
 */
package com.hikvision.ralrato.obj.dto.material.other

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.obj.dto.window.Position

/**
 * Unknown keys in incoming data are skipped rather than failing the read. Null properties are left
 * out when writing, but the Int and Boolean fields are always written, as 0 or false when unset.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class City(
    isEnabled: Boolean,
    cityId: Int,
    cityName: String?,
    fontSize: Int,
    fontColor: RgbColor?,
    backgroundColor: RgbColor?,
    position: Position?
) {
    @JsonProperty("enabled")
    @field:JacksonXmlProperty(localName = "enabled")
    val isEnabled: Boolean = isEnabled
    val cityId: Int = cityId
    val cityName: String? = cityName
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
     * Lets the type be built with no arguments, with every field at false, 0 or null, so a reader
     * that fills fields later starts from these values.
     */
    constructor() : this(false, 0, null, 0, null, null, null)
}
