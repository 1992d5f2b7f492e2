/*
 * Mirrors a display window as a Jackson-serialized object, so that window data can be written to
 * and read from JSON. `from` builds it from a `Window` and `toWindow` builds a `Window` back, so a
 * round trip goes `Window` to this class to JSON and back the same way. Both directions convert
 * the nested call and app-window objects through their own compat classes. All other fields are
 * handed over as they are, without conversion. Because of `@JsonInclude(NON_NULL)`, any field left
 * null, such as an unset clock or weather block, is left out of the written JSON.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.CharacterAttribute
import com.hikvision.ralrato.obj.dto.material.other.ClockParam
import com.hikvision.ralrato.obj.dto.material.other.CountDown
import com.hikvision.ralrato.obj.dto.material.other.HyperlinkButton
import com.hikvision.ralrato.obj.dto.material.other.WeatherParam
import com.hikvision.ralrato.obj.dto.material.dynamic.DynamicPic
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.Position
import com.hikvision.ralrato.obj.dto.window.TouchProperty
import com.hikvision.ralrato.obj.dto.window.Window
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

/**
 * 窗口。
 *
 * **警告**
 * 此类为json序列化类。
 */
@Keep
@JsonTypeName("Windows")
@JsonInclude(JsonInclude.Include.NON_NULL)
class WindowCompat(

    /** 窗口id */
    var id: Int,

    /** 窗口位置 */
    @JsonProperty("Position") var position: Position?,

    /** 窗口图层号 */
    var layerNo: Int,

    /** 窗口素材信息 */
    @JsonProperty("WinMaterialInfo") var windowMaterialInfo: WindowMaterialInfo?,

    /** 播放单元 */
    @JsonProperty("PlayItemList")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    var playItemList: List<PlayItem>?,

    /** 窗口触摸属性 */
    @JsonProperty("TouchProperty") var touchProperty: TouchProperty?,

    /** 窗口音频控制 */
    @JvmField @JsonProperty("enabledAudio") var isAudioEnabled: Boolean? = null,

    /** 窗口隐藏 */
    @JvmField @JsonProperty("enableHide") var isHideEnabled: Boolean? = null,

    /** 窗口锁住 */
    @JvmField @JsonProperty("enableLock") var isLockEnabled: Boolean? = null,

    /** 字幕属性 */
    @JsonProperty("CharactersAttribute") var characterAttribute: CharacterAttribute? = null,

    /** 时钟*/
    @JsonProperty("ClockParam")
    var clockParam: ClockParam? = null,

    /** 天气 */
    @JsonProperty("WeatherParam")
    var weatherParam: WeatherParam? = null,

    /** 倒计时 */
    @JsonProperty("Countdown") var countDown: CountDown? = null,

    /** 呼叫 */

    @JsonProperty("Call") var call: CallCompat? = null,

    /** 动态图片 */
    @JsonProperty("DynamicPic")
    var dynamicPic: DynamicPic? = null,

    /** 超链接按钮 */
    @JsonProperty("HyperlinkBtn")
    var hyperlinkButton: HyperlinkButton? = null,

    /** 本地输入号 */
    var localInputNo: String? = null,

    /** appWindow app窗口信息 */
    @JsonProperty("AppWindow")
    var appWindow: AppWindowCompat? = null



    ) {
    /**
     * No-argument constructor for JSON reading: it sets the ids and layer to 0 and the required
     * nullable fields to null. The remaining fields keep their declared null defaults until the
     * parsed values are assigned.
     */
    @Suppress("unused")
    constructor() : this(
        id = 0, position = null, layerNo = 0,
        windowMaterialInfo = null, playItemList = null, touchProperty = null
    )

    /**
     * Builds the domain window field by field. Only `call` and `appWindow` need conversion: each
     * is null-checked with `?.` so a missing call stays null. A present one is turned into its
     * domain type by its compat class.
     */
    fun toWindow(): Window {
        // The play item list is passed to the `_playItemList` parameter. `from` reads it back
        // through `obj.playItemList`, so the two names must keep referring to the same data for a
        // round trip to keep its play items.
        return Window(
            id = id,
            position = position,
            layerNo = layerNo,
            windowMaterialInfo = windowMaterialInfo,
            _playItemList = playItemList,
            touchProperty = touchProperty,
            isAudioEnabled = isAudioEnabled,
            isHideEnabled = isHideEnabled,
            isLockEnabled = isLockEnabled,
            characterAttribute = characterAttribute,
            clockParam = clockParam,
            weatherParam = weatherParam,
            countDown = countDown,
            call = call?.toCall(),
            dynamicPic = dynamicPic,
            hyperlinkButton = hyperlinkButton,
            localInputNo =  localInputNo,
            appWindow = appWindow?.toAppWindow()
        )
    }

    /**
     * Holds the mapping in the other direction from `toWindow`. The two field lists must be kept
     * in step when a field is added to either class.
     */
    @Suppress("DuplicatedCode")
    companion object {
        /**
         * Wraps a domain window for serialization: nested `call` and `appWindow` are converted
         * through `CallCompat.from` and `AppWindowCompat.from` only when they are non-null. Every
         * other field is copied across by name.
         */
        fun from(obj: Window): WindowCompat {
            // Each element of `playItemList` is written wrapped in an object keyed by its type
            // name, as `@JsonTypeInfo(WRAPPER_OBJECT)` on that property requires.
            return WindowCompat(
                id = obj.id,
                position = obj.position,
                layerNo = obj.layerNo,
                windowMaterialInfo = obj.windowMaterialInfo,
                playItemList = obj.playItemList,
                touchProperty = obj.touchProperty,
                isAudioEnabled = obj.isAudioEnabled,
                isHideEnabled = obj.isHideEnabled,
                isLockEnabled = obj.isLockEnabled,
                characterAttribute = obj.characterAttribute,
                clockParam = obj.clockParam,
                weatherParam = obj.weatherParam,
                countDown = obj.countDown,
                call = obj.call?.let { CallCompat.from(it) },
                dynamicPic = obj.dynamicPic,
                hyperlinkButton = obj.hyperlinkButton,
                localInputNo = obj.localInputNo,
                appWindow = obj.appWindow?.let { AppWindowCompat.from(it) }
            )
        }
    }


}
