/*
 * Holds the display effect of a text insert in its JSON form; from maps a CharactersEffect into
 * it, turning RGB values into strings.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection
import com.hikvision.ralrato.obj.dto.terminal.toRgbString

/**
 * Only fontColor, fontSize, scrollDirection and scrollSpeed lack JsonProperty, so they use their
 * Kotlin property names as JSON keys.
 */
@Keep
data class Effect(
    @field:JsonProperty("backColor")
    var backgroundColor: String?,
    @field:JsonProperty("backTransparent")
    var backgroundTransparent: Int,
    var fontColor: String?,
    var fontSize: Int,
    var scrollDirection: ScrollDirection?,
    var scrollSpeed: Int,
    @field:JsonProperty("subtitlesEnabled")
    var subtitlesEnabled: Boolean
) {
    companion object {
        /**
         * A missing backgroundRgb or rgb gives a null color instead of failing, and
         * subtitlesEnabled is always set to true here.
         */
        fun from(effect: CharactersEffect) = Effect(
            backgroundColor = effect.backgroundRgb?.rgb?.toRgbString(),
            backgroundTransparent = effect.backgroundTransparency,
            fontColor = effect.fontRgb?.rgb?.toRgbString(),
            fontSize = effect.fontSize,
            scrollDirection = effect.scrollDirection,
            scrollSpeed = effect.scrollSpeed,
            subtitlesEnabled = true
        )
    }
}
