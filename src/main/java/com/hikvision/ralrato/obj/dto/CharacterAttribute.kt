/*
 * Describes styled text: its content, font size, font and background colours, background
 * transparency, horizontal and vertical alignment and character style, mapped by Jackson to and
 * from XML or JSON.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.CharacterStyle
import com.hikvision.ralrato.obj.VerticalAlignType
import com.hikvision.ralrato.obj.dto.terminal.RgbColor

/**
 * Some wire names differ from the property names: verticalAlignType travels as verticaAlignType,
 * and characterStyle is fontType in JSON but characterStyle in XML, so editing those annotations
 * changes the document format.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class CharacterAttribute(
    var fontSize: Int = 0,
    @field:JsonProperty("FontColor")
    @field:JacksonXmlProperty(localName = "FontColor")
    var fontColor: RgbColor? = null,
    @field:JsonProperty("BackColor")
    @field:JacksonXmlProperty(localName = "BackColor")
    var backColor: RgbColor? = null,
    var backTransparent: Int = 0,
    var alignType: AlignType? = null,
    @field:JsonProperty("verticaAlignType")
    @field:JacksonXmlProperty(localName = "verticaAlignType")
    var verticalAlignType: VerticalAlignType? = null,
    var characterContent: String? = null,
    @field:JsonProperty("fontType")
    @field:JacksonXmlProperty(localName = "characterStyle")
    var characterStyle: CharacterStyle? = null
)
