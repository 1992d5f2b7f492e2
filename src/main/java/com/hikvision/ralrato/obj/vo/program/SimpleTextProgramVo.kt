/*
 * Describes a window that shows one block of styled text, and turns it into the window structures
 * that the WindowItem contract asks for. It always reports a dynamic character material, with no
 * play items and empty material lists, so the text and its styling travel only through
 * buildCharactersAttribute. The fields also round-trip through an Android Parcel, where
 * writeToParcel and createFromParcel must keep the same nine-field order.
 */
package com.hikvision.ralrato.obj.vo.program

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.CharacterStyle
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.VerticalAlignType
import com.hikvision.ralrato.obj.dto.CharacterAttribute
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

/**
 * 简单文字节目
 */
@Keep
data class SimpleTextProgramVo(
    override val windowId: Int,
    val text: String? = "",
    val textSize: Int = 50,
    val textColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.WHITE,
    val backgroundAlpha: Int = 255,
    val characterStyle: CharacterStyle? = CharacterStyle.NORMAL,
    val verticalAlignType: VerticalAlignType? = VerticalAlignType.TOP,
    val horizontalAlignType: AlignType? = AlignType.LEFT
) : Parcelable, WindowItem {

    /**
     * Passes zeros and nulls for everything, so textSize, both colors and alpha are 0 rather than
     * the 50, black, white and 255 defaults.
     */
    constructor() : this(0, null, 0, 0, 0, 0, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(windowId)
        parcel.writeString(text)
        parcel.writeInt(textSize)
        parcel.writeInt(textColor)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(backgroundAlpha)
        // The three enums are written by name and rebuilt with valueOf, so each must be non-null
        // when the object is written.
        parcel.writeString(characterStyle!!.name)
        parcel.writeString(verticalAlignType!!.name)
        parcel.writeString(horizontalAlignType!!.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches the materialType, staticType and dynamicType properties below: Dynamic material, no
     * static type, and Character as the dynamic type.
     */
    override fun buildMaterialInfo(): WindowMaterialInfo {
        return WindowMaterialInfo(
            MaterialType.Dynamic,
            null,
            DynamicType.Character
        )
    }

    override fun buildPlayItem(): List<PlayItem> {
        return listOf()
    }

    override fun buildCharactersAttribute(): CharacterAttribute {
        // Both colors go through toRgbColor before being handed on, while alignment, text and
        // style are forwarded unchanged. The alpha keeps whatever value the caller set, which is
        // 255 by default.
        return CharacterAttribute(
            textSize,
            textColor.toRgbColor(),
            backgroundColor.toRgbColor(),
            backgroundAlpha.toInt(),
            horizontalAlignType,
            verticalAlignType,
            text,
            characterStyle
        )
    }

    override val materialType: MaterialType get() {
        return MaterialType.Dynamic
    }

    override val staticType: StaticType? get() {
        return null
    }

    override val dynamicType: DynamicType? get() {
        return DynamicType.Character
    }

    /**
     * Text windows report no materials, either remote or local.
     */
    override fun materialList(): List<MaterialVo> {
        return listOf()
    }

    override fun localMaterialList(): List<MaterialVo> {
        return listOf()
    }

    companion object CREATOR : Parcelable.Creator<SimpleTextProgramVo> {
        override fun createFromParcel(parcel: Parcel): SimpleTextProgramVo {
            return SimpleTextProgramVo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                CharacterStyle.valueOf(parcel.readString()!!),
                VerticalAlignType.valueOf(parcel.readString()!!),
                AlignType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SimpleTextProgramVo?> {
            return arrayOfNulls(size)
        }
    }
}
