/*
 * Holds the editable settings of a text program and exposes them to data binding through
 * property-change notifications. The settings are scroll direction and speed, text size, text and
 * background colour, background opacity and play duration. bindTxtProgram loads an existing
 * TxtProgramVo, mapping each colour onto one of three sources: a preset button id, an index into
 * the extended hex palette, or a custom colour. buildTxtProgram resolves those sources back into
 * colours and returns a new TxtProgramVo with the supplied material list. windowId is only set by
 * bind, so building without binding first uses window 0.
 */
package app.inject.services

import android.graphics.Color
import app.base.ObservableViewModel
import app.main.ColorPalette
import app.material.paging.MaterialRepository
import app.popup.TimeRange2 as TimeRange
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo

class TxtProgramSettingViewModel(
    val host: MaterialRepository
) : ObservableViewModel() {

    /**
     * Bounds used by the increase and decrease methods, so button presses keep the speed within 1
     * to 9.
     */
    private val scrollSpeedRange = IntRange(1, 9)
    /**
     * A public range of 30 to 400; the textSize setter does not enforce it.
     */
    val textSizeRange = IntRange(30, 400)

    /**
     * These are used only when no preset id and no palette index is selected.
     */
    private var customTextColor: Int = Color.BLACK
    private var customBackgroundColor = Color.WHITE

    /**
     * Defaults to 60 seconds. bindTxtProgram replaces it only when the program's playTime is at
     * least 10.
     */
    var playDuration: TimeRange = TimeRange.fromSeconds(60)
        set(value) {
            field = value
            notifyPropertyChanged(96)
        }

    var txtProgramVo: TxtProgramVo? = null

    private var windowId: Int = 0

    /**
     * This is an index into SCROLL_DIRECTIONS; 0 selects LEFT.
     */
    var scrollDirectionIndex: Int = 0

    var scrollSpeed: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(BR.fontSize)
        }

    var textSize: Int = 30
        set(value) {
            field = value
            notifyPropertyChanged(BR.textSize)
        }

    /**
     * notifyChange refreshes every bound property, which includes the derived
     * backgroundAlphaPercent.
     */
    var backgroundAlpha: Int = 0
        set(value) {
            field = value
            notifyChange()
        }

    /**
     * Integer division truncates, so 128 gives 12800 / 255 = 50 and 255 gives 100.
     */
    val backgroundAlphaPercent get() = backgroundAlpha * 100 / 255

    /**
     * This holds a preset background button id, R.id.backgroundColorMore when the colour comes
     * from the extended palette, or 0 when a custom colour applies.
     */
    private var backgroundColorMoreIndex: Int = 0

    /**
     * Choosing a preset id notifies and clears the palette index. Choosing the "more" id does
     * neither and waits for backgroundColorPaletteIndex, whose setter notifies.
     */
    var backgroundColor: Int
        get() = backgroundColorMoreIndex
        set(value) {
            backgroundColorMoreIndex = value
            if (value != R.id.backgroundColorMore) {
                notifyPropertyChanged(BR.backgroundColor)
                backgroundColorPaletteIndex = -1
            }
        }

    /**
     * Resolution order is palette index first, then preset id, then the custom colour.
     */
    val backgroundColorMore: Int
        get() {
            return if (backgroundColorPaletteIndex != -1) {
                ColorPalette.hexColors[backgroundColorPaletteIndex]
            } else if (backgroundColorMoreIndex != 0) {
                ColorPalette.colorForId(backgroundColorMoreIndex)
            } else {
                customBackgroundColor
            }
        }

    /**
     * -1 means no extended-palette choice. Resetting it to -1 does not notify, because the preset
     * setter that resets it has already notified.
     */
    var backgroundColorPaletteIndex: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                notifyPropertyChanged(BR.backgroundColor)
            }
        }

    /**
     * This uses the same preset id, "more" id and 0 scheme as the background, and the same
     * clearing of the palette index.
     */
    var textColorMore: Int = 0
        set(value) {
            field = value
            if (value != R.id.textColorMore) {
                notifyPropertyChanged(BR.textColor)
                textColorPaletteIndex = -1
            }
        }

    var textColorPaletteIndex: Int = -1
        set(value) {
            field = value
            if (value != -1) {
                notifyPropertyChanged(BR.textColor)
            }
        }

    /**
     * Resolution order is the same as for backgroundColorMore.
     */
    val textColor: Int
        get() {
            return if (textColorPaletteIndex != -1) {
                ColorPalette.hexColors[textColorPaletteIndex]
            } else if (textColorMore != 0) {
                ColorPalette.colorForId(textColorMore)
            } else {
                customTextColor
            }
        }

    /**
     * Each colour's preset id is set before its palette index. Setting a preset id resets the
     * palette index to -1, so the reverse order would lose the index.
     */
    fun bindTxtProgram(p: TxtProgramVo) {
        txtProgramVo = p

        windowId = p.windowId
        scrollSpeed = p.scrollSpeed
        // This forces full opacity so the colour matches palette entries whatever alpha was
        // stored, e.g. 0x00FF0000 becomes 0xFFFF0000.
        val textArgb = p.textColor or 0xff000000L.toInt()
        val textColorIndex = ColorPalette.palette.indexOf(textArgb)
        if (textColorIndex != -1) {
            textColorMore = ColorPalette.textColorIds[textColorIndex]
            textColorPaletteIndex = -1
        } else {
            val textHexIndex = ColorPalette.hexColors.indexOf(textArgb)
            if (textHexIndex != -1) {
                textColorMore = R.id.textColorMore
                textColorPaletteIndex = textHexIndex
            } else {
                customTextColor = textArgb
                // customTextColor has no setter, so the binding is notified explicitly.
                notifyPropertyChanged(BR.textColor)
            }
        }
        textSize = p.textSize
        val backgroundArgb = p.backgroundColor or 0xFF000000L.toInt()
        val backgroundColorIndex = ColorPalette.palette.indexOf(backgroundArgb)
        if (backgroundColorIndex != -1) {
            backgroundColor = ColorPalette.backgroundColorIds[backgroundColorIndex]
            backgroundColorPaletteIndex = -1
        } else {
            val backgroundHexIndex = ColorPalette.hexColors.indexOf(backgroundArgb)
            if (backgroundHexIndex != -1) {
                backgroundColor = R.id.backgroundColorMore
                backgroundColorPaletteIndex = backgroundHexIndex
            } else {
                customBackgroundColor = backgroundArgb
                notifyPropertyChanged(BR.backgroundColor)
            }
        }
        // Opacity is held inverted: a program value of 0 becomes 255 here. buildTxtProgram inverts
        // it back, so a round trip keeps the value.
        backgroundAlpha = 255 - p.backgroundAlpha
        // The index is -1 if the direction is not one of the three listed.
        scrollDirectionIndex = SCROLL_DIRECTIONS.indexOf(p.scrollDirection)
        // A playTime below 10 keeps the current duration, which is 60 seconds unless already
        // changed.
        if (p.playTime >= 10) {
            playDuration = TimeRange.fromSeconds(p.playTime)
        }
    }

    /**
     * Colours are the resolved getters converted with toRgbColor().rgb. The duration type is
     * always SelfDefine.
     */
    fun buildTxtProgram(list: List<MaterialVo>): TxtProgramVo {
        return TxtProgramVo(windowId, list,
            playDuration.toSeconds(), DurationType.SelfDefine,
            SCROLL_DIRECTIONS[scrollDirectionIndex],
            scrollSpeed, textSize,
            textColor.toRgbColor().rgb,
            backgroundColorMore.toRgbColor().rgb,
            255 - backgroundAlpha)
    }

    /**
     * Each step goes through the setter and notifies; at 9 the call does nothing.
     */
    fun increaseScrollSpeed() {
        if (scrollSpeed == scrollSpeedRange.max) {
            return
        }
        scrollSpeed += 1
    }

    /**
     * At 1 the call does nothing.
     */
    fun decreaseScrollSpeed() {
        if (scrollSpeed == scrollSpeedRange.min) {
            return
        }
        scrollSpeed -= 1
    }

    companion object {
        /**
         * Array order defines the meaning of scrollDirectionIndex, so reordering it changes which
         * direction a stored index selects.
         */
        val SCROLL_DIRECTIONS = arrayOf(
            ScrollDirection.LEFT,
            ScrollDirection.RIGHT,
            ScrollDirection.UP
        )
    }
}
