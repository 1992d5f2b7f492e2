/*
 * Describes the style of one table column: its id, width, font size, and font and background
 * colours as RgbColor values. It is the element type of Call.itemStyleList. The colour fields are
 * renamed FontColor and BackColor in both JSON and XML, while the other fields keep their property
 * names. Null colours are omitted on write.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.RgbColor

/**
 * 表格字段
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName("ItemStyle")
@Keep
class ItemStyle {
    /**
     * id
     */
    var id:Int = 0

    /**
     * 宽度
     */
    var width:Int = 0

    /**
     * 字体大小
     */
    var fontSize:Int = 0

    /**
     * 字体颜色
     */
    @JsonProperty("FontColor")
    @JacksonXmlProperty(localName = "FontColor")
    var fontColor:RgbColor? = null

    /**
     * 背景颜色
     */
    @JsonProperty("BackColor")
    @JacksonXmlProperty(localName = "BackColor")
    var backgroundColor:RgbColor? = null

    constructor()

    /**
     * Sets all five fields. Width and fontSize are stored as given with no range check, and the
     * colour objects are kept by reference.
     */
    constructor(
        id: Int,
        width: Int,
        fontSize: Int,
        fontColor: RgbColor?,
        backgroundColor: RgbColor?
    ) {
        this.id = id
        this.width = width
        this.fontSize = fontSize
        this.fontColor = fontColor
        this.backgroundColor = backgroundColor
    }


}
