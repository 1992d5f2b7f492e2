/*
 * Describes one playable item: its material number, play duration, switch, play, marquee and
 * character effects, input channel, page time and scroll speed. Unknown keys are ignored on input,
 * null properties are left out on output, and PlayDuration, MarqueeInfo and CharactersEffect use
 * capitalised keys in JSON and XML. materialNo and localMaterialNo are var, so callers can change
 * them after construction.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeName(value ="PlayItem")
data class PlayItem(
        val id: Int,
        var materialNo: Int,
        @field:JsonProperty(value = "PlayDuration")
        @field:JacksonXmlProperty(localName = "PlayDuration")
        val playDuration: PlayDuration?,
        val switchEffect: PlayItemSwitchEffect? = null,
        val inputChannel: Int = 0,
        val playEffect: PlayEffect? = null,

        @field:JsonProperty(value = "MarqueeInfo")
        @field:JacksonXmlProperty(localName = "MarqueeInfo")
        val marqueeInfo: MarqueeInfo? = null,

        @field:JsonProperty(value = "CharactersEffect")
        @field:JacksonXmlProperty(localName = "CharactersEffect")
        val charactersEffect: CharactersEffect? = null,

        val pageTime: Int = 0,
        val scrollSpeed: Int = 0,

        //下面是我们使用，不需要序列化和反序列化
        @field:JsonIgnore
        val filePath: String? = null,
        @field:JsonIgnore
        val fileName: String? = null,
        @field:JsonIgnore
        var localMaterialNo: Int = 0
) {
    /**
     * Supplies id 0, materialNo 0 and a null playDuration; every other property takes its declared
     * default, so inputChannel is 0 and localMaterialNo is 0.
     */
    constructor() : this(0, 0
            , null)
}
