/*
 * Window models one display window as Jackson reads it from XML and writes it back. Annotated
 * fields map to capitalized element names such as Position, WinMaterialInfo and the PlayItemList
 * wrapper holding PlayItem entries, while unannotated ones like id and layerNo keep their own
 * names. Unknown elements are skipped when reading, and null properties are left out when writing,
 * so a window carries only the material-specific blocks (clock, weather, countdown, call and so
 * on) that are set. Callers read play items through playItemList rather than the raw nullable
 * list.
 */
package com.hikvision.ralrato.obj.dto.window

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.CharacterAttribute
import com.hikvision.ralrato.obj.dto.material.AppWindow
import com.hikvision.ralrato.obj.dto.material.dynamic.Call
import com.hikvision.ralrato.obj.dto.material.dynamic.DynamicPic
import com.hikvision.ralrato.obj.dto.material.other.ClockParam
import com.hikvision.ralrato.obj.dto.material.other.CountDown
import com.hikvision.ralrato.obj.dto.material.other.HyperlinkButton
import com.hikvision.ralrato.obj.dto.material.other.WeatherParam

/**
 * 窗口信息。
 *
 * @property id 窗口 ID
 * @property position 位置
 * @property layerNo 图层号
 * @property windowMaterialInfo 窗口物料信息
 * @property _playItemList 播放节目列表
 * @property touchProperty 窗口触控属性
 * @property isAudioEnabled 是否启用声音
 * @property isHideEnabled 窗口是否隐藏
 * @property isLockEnabled 窗口是否锁定
 * @property characterAttribute 字幕属性
 * @property clockParam 时钟参数
 * @property weatherParam 天气参数
 * @property countDown 倒计时参数
 * @property appWindow App 窗口信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@Keep
data class Window(
    var id: Int,
    @field:JacksonXmlProperty(localName = "Position")
    var position: Position?,
    var layerNo: Int,
    @field:JacksonXmlProperty(localName = "WinMaterialInfo")
    var windowMaterialInfo: WindowMaterialInfo?,
    @field:JacksonXmlElementWrapper(localName = "PlayItemList", useWrapping = true)
    @field:JacksonXmlProperty(localName = "PlayItem")
    var _playItemList: List<PlayItem>?,
    @field:JacksonXmlProperty(localName = "TouchProperty")
    var touchProperty: TouchProperty?,
    @field:JacksonXmlProperty(localName = "enabledAudio")
    var isAudioEnabled: Boolean? = null,
    @field:JacksonXmlProperty(localName = "enableHide")
    var isHideEnabled: Boolean? = null,
    @field:JacksonXmlProperty(localName = "enableLock")
    var isLockEnabled: Boolean? = null,
    @field:JacksonXmlProperty(localName = "CharactersAttribute")
    var characterAttribute: CharacterAttribute? = null,
    @field:JacksonXmlProperty(localName = "ClockParam")
    var clockParam: ClockParam? = null,
    @field:JacksonXmlProperty(localName = "WeatherParam")
    var weatherParam: WeatherParam? = null,
    @field:JacksonXmlProperty(localName = "Countdown")
    var countDown: CountDown? = null,
    @field:JacksonXmlProperty(localName = "Call")
    var call: Call? = null,
    @field:JacksonXmlProperty(localName = "DynamicPic")
    var dynamicPic: DynamicPic? = null,
    @field:JacksonXmlProperty(localName = "HyperlinkBtn")
    var hyperlinkButton: HyperlinkButton? = null,
    var localInputNo: String? = null,
    @field:JacksonXmlProperty(localName = "AppWindow")
    var appWindow: AppWindow? = null,
) {

    // The empty constructor lets reflective creation build a window first and fill the mutable
    // properties afterwards; id and layerNo start at 0 and every nullable property starts as null.
    constructor() : this(0, null, 0, null, null, null)

    // This view is never null: when the XML has no PlayItemList element, _playItemList stays null
    // and this returns an empty list, and JsonIgnore keeps the view out of the output so the items
    // are written once, under the wrapper.
    @get:JsonIgnore
    val playItemList: List<PlayItem>
        get() = _playItemList.orEmpty()
}
