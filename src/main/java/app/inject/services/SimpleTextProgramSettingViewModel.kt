/*
 * Holds the editable state of a simple text program and notifies data binding observers when it
 * changes. loadFromVo maps each stored colour to one of three forms: a fixed palette button id,
 * the "more" button plus an index into ColorPalette.hexColors, or a raw default colour.
 * resolvedTextColor and resolvedBackgroundColor turn the id and index back into a colour, and
 * toSimpleTextProgramVo packs all fields into a new vo. backgroundAlpha is kept as 0xFF minus the
 * vo's alpha.
 */
package app.inject.services

import android.app.Application
import app.base.ObservableViewModel
import app.main.ColorPalette
import com.hikvision.focsign.mobile.BR
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.CharacterStyle
import com.hikvision.ralrato.obj.VerticalAlignType
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo

class SimpleTextProgramSettingViewModel(application: Application) : ObservableViewModel() {
    private var characterStyleIndex = 0

    var text = ""
        set(value) {
            field = value
            notifyChange()
        }

    var textSize = 30
        set(value) {
            field = value
            notifyPropertyChanged(BR.textSize)
        }

    /**
     * -1 means no hexColors entry is chosen; the index is read as a colour only while textColorId
     * is R.id.textColorMore.
     */
    private var textColorIndex = -1

    var textColorId = 0
        set(value) {
            field = value
            // Checking the "more" button alone sends no notification; the text colour notification
            // follows when setTextColorIndex receives an index other than -1.
            if (field != R.id.textColorMore) notifyPropertyChanged(BR.textColor)
        }

    private var backgroundColorIndex = -1
    var backgroundColorId = 0
        set(value) {
            field = value
            if (field != R.id.backgroundColorMore) notifyPropertyChanged(BR.backgroundColor)
        }

    val textSizeRange = IntRange(30, 400)

    private var verticalAlignIndex = 0
    private var horizontalAlignIndex = 0

    private var windowId = 0

    /**
     * Opaque black in ARGB, used while textColorId is 0; loadFromVo replaces it with a colour
     * found in neither palette list.
     */
    private var defaultTextColor = 0xFF000000.toInt()

    private var defaultBackgroundColor = -1

    /**
     * Works as transparency: the alpha written out is 0xFF minus this value, so 0 gives a fully
     * opaque background.
     */
    var backgroundAlpha = 0
        set(value) {
            field = value
            notifyChange()
        }
    
    /**
     * Integer division truncates; for example 128 gives 12800 / 255 = 50.
     */
    fun getBackgroundOpacityPercent() = backgroundAlpha * 100 / 255

    fun getBackgroundColorIndex() = backgroundColorIndex
    
    fun setBackgroundColorIndex(index: Int) {
        backgroundColorIndex = index
        if (index != -1) notifyPropertyChanged(BR.backgroundColor)
    }

    fun getTextColorIndex() = textColorIndex

    fun setTextColorIndex(index: Int) {
        textColorIndex = index
        if (textColorIndex != -1) notifyPropertyChanged(BR.textColor)
    }

    fun getHorizontalAlignIndex() = horizontalAlignIndex

    fun setHorizontalAlignIndex(index: Int) {
        horizontalAlignIndex = index
    }

    fun getVerticalAlignIndex() = verticalAlignIndex

    fun setVerticalAlignIndex(index: Int) {
        verticalAlignIndex = index
    }

    val resolvedTextColor: Int
        get() =
            when (textColorId) {
                // Requires textColorIndex to be a valid hexColors index whenever the "more" button
                // is the checked id.
                R.id.textColorMore -> ColorPalette.hexColors[textColorIndex]
                0 -> defaultTextColor
                else -> ColorPalette.colorForId(textColorId)
            }

    val resolvedBackgroundColor: Int
        get() = when (backgroundColorId) {
            R.id.backgroundColorMore -> ColorPalette.hexColors[backgroundColorIndex]
            0 -> defaultBackgroundColor
            else -> ColorPalette.colorForId(backgroundColorId)
        }

    fun getCharacterStyleIndex() = characterStyleIndex

    fun setCharacterStyleIndex(index: Int) {
        characterStyleIndex = index
        notifyPropertyChanged(BR.characterStyleIndex)
    }

    /**
     * The alpha written is 0xFF minus backgroundAlpha, undoing loadFromVo's conversion; each enum
     * index must lie within its companion array.
     */
    fun toSimpleTextProgramVo() = SimpleTextProgramVo(
        windowId, text, textSize,
        resolvedTextColor.toRgbColor().rgb,
        resolvedBackgroundColor.toRgbColor().rgb,
        0xFF - backgroundAlpha, CHARACTER_STYLES[characterStyleIndex],
        VERTICAL_ALIGN_TYPES[verticalAlignIndex], HORIZONTAL_ALIGN_TYPES[horizontalAlignIndex]
    )

    /**
     * Puts the inverted alpha in the top byte and keeps the colour's low 24 bits; for example
     * backgroundAlpha 0x40 with white 0xFFFFFFFF gives 0xBFFFFFFF.
     */
    val resolvedBackgroundArgb
        get() = ((0xFF - backgroundAlpha) shl 24) or (0x00FFFFFF and resolvedBackgroundColor)

    companion object {
        val CHARACTER_STYLES = arrayOf(CharacterStyle.NORMAL, CharacterStyle.BOLD)
        val VERTICAL_ALIGN_TYPES = arrayOf(
            VerticalAlignType.TOP,
            VerticalAlignType.VERTICAL_CENTER,
            VerticalAlignType.BOTTOM
        )
        val HORIZONTAL_ALIGN_TYPES = arrayOf(
            AlignType.LEFT,
            AlignType.MIDDLE,
            AlignType.RIGHT
        )
    }

    /**
     * text, textSize and backgroundAlpha go through notifying setters, while windowId and the
     * alignment indices are assigned with no notification.
     */
    fun loadFromVo(vo: SimpleTextProgramVo) {
        windowId = vo.windowId
        text = vo.text.orEmpty()
        (0xFF shl 24 or vo.textColor).let { argbColor ->
            val textColorIndex = ColorPalette.palette.indexOf(argbColor)
            // The vo colour first has its alpha byte forced to 0xFF. A match in
            // ColorPalette.palette selects the button id at the same position and clears the
            // index. Otherwise a match in hexColors selects the "more" button with that index. A
            // colour in neither list becomes defaultTextColor and leaves textColorId as it was.
            when (textColorIndex) {
                -1 -> {
                    val paletteIndex = ColorPalette.hexColors.indexOf(argbColor)
                    if (paletteIndex != -1) {
                        // The id is set before the index: the setter skips notifying for the
                        // "more" button, and setTextColorIndex then notifies once the index is
                        // valid.
                        textColorId = R.id.textColorMore
                        setTextColorIndex(paletteIndex)
                    } else {
                        this.defaultTextColor = argbColor
                        notifyPropertyChanged(BR.textColor)
                    }
                }
                else -> {
                    textColorId = ColorPalette.textColorIds[textColorIndex]
                    setTextColorIndex(-1)
                }
            }
        }
        textSize = vo.textSize
        (0xFF shl 24 or vo.backgroundColor).let { argbColor ->
            val backgroundColorIndex = ColorPalette.palette.indexOf(argbColor)
            when (backgroundColorIndex) {
                -1 -> {
                    val paletteIndex = ColorPalette.hexColors.indexOf(argbColor)
                    if (paletteIndex != -1) {
                        backgroundColorId = R.id.backgroundColorMore
                        setBackgroundColorIndex(paletteIndex)
                    } else {
                        this.defaultBackgroundColor = argbColor
                        notifyPropertyChanged(BR.backgroundColor)
                    }
                }
                else -> {
                    backgroundColorId = ColorPalette.backgroundColorIds[backgroundColorIndex]
                    setBackgroundColorIndex(-1)
                }
            }
        }
        this.backgroundAlpha = 0xFF - vo.backgroundAlpha
        setCharacterStyleIndex(CHARACTER_STYLES.indexOf(vo.characterStyle))
        this.horizontalAlignIndex = HORIZONTAL_ALIGN_TYPES.indexOf(vo.horizontalAlignType)
        this.verticalAlignIndex = VERTICAL_ALIGN_TYPES.indexOf(vo.verticalAlignType)
    }

    // Names the binding and the colour buttons' touch listener read.
    fun getBackgroundAlphaPercent() = getBackgroundOpacityPercent()
    fun getTextColor() = resolvedTextColor
    fun getBackgroundColor() = resolvedBackgroundColor
    /** The checked text colour button. */
    fun getPrimaryValue() = textColorId
    /** The checked background colour button. */
    fun getSecondaryValue() = backgroundColorId
}
