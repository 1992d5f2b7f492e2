/*
 * Maps a window between Window and WindowRoom, a Jackson-serialized data class with the same
 * fields. toWindow and fromWindow copy each field in constructor order and convert play items one
 * by one through PlayItemRoom. The nullable _playItemList is the serialized list, and playItemList
 * reads it as non-null.
 */
package com.hikvision.ralrato.room.entity.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.hikvision.ralrato.obj.dto.CharacterAttribute
import com.hikvision.ralrato.obj.dto.material.AppWindow
import com.hikvision.ralrato.obj.dto.material.dynamic.Call
import com.hikvision.ralrato.obj.dto.material.dynamic.DynamicPic
import com.hikvision.ralrato.obj.dto.material.other.ClockParam
import com.hikvision.ralrato.obj.dto.material.other.CountDown
import com.hikvision.ralrato.obj.dto.material.other.HyperlinkButton
import com.hikvision.ralrato.obj.dto.material.other.WeatherParam
import com.hikvision.ralrato.obj.dto.window.Position
import com.hikvision.ralrato.obj.dto.window.TouchProperty
import com.hikvision.ralrato.obj.dto.window.Window
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class WindowRoom(
    var id: Int,
    var position: Position?,
    var layerNo: Int,
    var windowMaterialInfo: WindowMaterialInfo?,
    var _playItemList: List<PlayItemRoom>?,
    var touchProperty: TouchProperty?,
    var isAudioEnabled: Boolean? = null,
    var isHideEnabled: Boolean? = null,
    var isLockEnabled: Boolean? = null,
    var characterAttribute: CharacterAttribute? = null,
    var clockParam: ClockParam? = null,
    var weatherParam: WeatherParam? = null,
    var countDown: CountDown? = null,
    var call: Call? = null,
    var dynamicPic: DynamicPic? = null,
    var hyperlinkButton: HyperlinkButton? = null,
    var localInputNo: String? = null,
    var appWindow: AppWindow? = null
) {
    // Never null: an absent list reads as empty.
    @get: JsonIgnore
    /**
     * JsonIgnore on the getter keeps this derived view out of the JSON, so the list is written
     * only once, as _playItemList.
     */
    val playItemList: List<PlayItemRoom>
        get() = _playItemList ?: emptyList()

    fun toWindow(): Window {
        // Arguments are positional, so their order must match Window's constructor, and a field
        // added to either class must be added here and in fromWindow.
        return Window(
            id,
            position,
            layerNo,
            windowMaterialInfo,
            playItemList.map {
                // A null _playItemList maps to an empty list here, so Window never gets null.
                it.toPlayItem()
            },
            touchProperty,
            isAudioEnabled,
            isHideEnabled,
            isLockEnabled,
            characterAttribute,
            clockParam,
            weatherParam,
            countDown,
            call,
            dynamicPic,
            hyperlinkButton,
            localInputNo,
            appWindow
        )
    }

    companion object {
        /**
         * The result's _playItemList is always non-null, so a null list turns into an empty one
         * after a round trip.
         */
        fun fromWindow(window: Window): WindowRoom {
            return WindowRoom(
                window.id,
                window.position,
                window.layerNo,
                window.windowMaterialInfo,
                window.playItemList.map {
                    // map keeps the items in their original order.
                    PlayItemRoom.fromPlayItem(it)
                },
                window.touchProperty,
                window.isAudioEnabled,
                window.isHideEnabled,
                window.isLockEnabled,
                window.characterAttribute,
                window.clockParam,
                window.weatherParam,
                window.countDown,
                window.call,
                window.dynamicPic,
                window.hyperlinkButton,
                window.localInputNo,
                window.appWindow
            )
        }
    }
}
