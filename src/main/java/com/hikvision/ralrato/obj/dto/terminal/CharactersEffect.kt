package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 文字效果参数
 *
 * @property fontSize Int
 * @property fontRgb RgbColor
 * @property backgroundRgb RgbColor
 * @property backgroundTransparency Int
 * @property scrollDirection ScrollDirection
 * @property scrollSpeed Int
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class CharactersEffect(

    var fontSize: Int = 0,

    @JsonProperty("FontColor")
    @JacksonXmlProperty(localName = "FontColor")
    var fontRgb: RgbColor? = null,

    @JsonProperty("BackColor")
    @JacksonXmlProperty(localName = "BackColor")
    var backgroundRgb: RgbColor? = null,

    @JsonProperty("backTransparent")
    @JacksonXmlProperty(localName = "backTransparent")
    var backgroundTransparency: Int = 0,

    var scrollDirection: ScrollDirection? = null,
    var scrollSpeed: Int = 0
)
