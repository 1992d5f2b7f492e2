/*
 * Holds the settings of a text window and turns them into the play items sent for that window. The
 * scroll, font, colour and background fields are read only by buildPlayItem(). That method builds
 * one shared duration and one shared text effect and attaches both to every material. The type
 * getters and buildMaterialInfo() all report a static Document material with no dynamic type. All
 * properties are vars, so any change made before buildPlayItem() is called shows up in the items
 * it returns.
 */
package com.hikvision.ralrato.obj.vo.program

import android.graphics.Color
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.terminal.CharactersEffect
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection
import com.hikvision.ralrato.obj.dto.terminal.toRgbColor
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.dto.window.PlayDuration
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TxtProgramVo(
        override var windowId: Int,
        override var materialList: List<MaterialVo>,
        var playTime: Int = 30,
        var durationType: DurationType = DurationType.SelfDefine,
        var scrollDirection: ScrollDirection = ScrollDirection.UP,
        var scrollSpeed: Int = 5,
        var textSize: Int = 50,
        var textColor: Int = Color.BLACK,
        var backgroundColor: Int = Color.WHITE,
        var backgroundAlpha: Int = 255
) : Parcelable, WindowItem, MultiPicturesVo {

    override val materialType: MaterialType
        get() = MaterialType.Static

    override val staticType: StaticType
        get() = StaticType.Document

    override val dynamicType: DynamicType?
        get() = null

    /**
     * Matches the materialType and staticType getters above, so keep the two in step when changing
     * either.
     */
    override fun buildMaterialInfo(): WindowMaterialInfo {
        return WindowMaterialInfo(MaterialType.Static, StaticType.Document)
    }

    override fun buildPlayItem(): List<PlayItem> {
        // This one duration object is shared by every play item, so all materials in the window
        // play with the same playTime and durationType.
        val duration = PlayDuration(durationType, playTime)
        // Colours go through toRgbColor() before being sent. The alpha value is passed unchanged
        // as backgroundTransparency.
        val characterEffect = CharactersEffect(fontSize = textSize,
                fontRgb = textColor.toRgbColor(),
                backgroundRgb = backgroundColor.toRgbColor(),
                backgroundTransparency = backgroundAlpha,
                scrollDirection = scrollDirection,
                scrollSpeed = scrollSpeed
        )
        // Sequence numbers start at one and follow list order: three materials yield items 1, 2
        // and 3. An empty list yields no items.
        return materialList.mapIndexed { index, materialVo -> PlayItem(index + 1, materialVo.materialId, duration, charactersEffect = characterEffect, filePath = materialVo.materialPath, fileName = materialVo.materialName) }
    }

    // Local materials carry the id -1.
    override fun localMaterialList(): List<MaterialVo> {
        // filter builds a new list, so changes to the result do not reach this object, unlike the
        // list returned by materialList().
        return materialList.filter { it.materialId == -1 }
    }

    override fun materialList(): List<MaterialVo> {
        // Returns the backing list itself, not a copy.
        return materialList
    }
}
