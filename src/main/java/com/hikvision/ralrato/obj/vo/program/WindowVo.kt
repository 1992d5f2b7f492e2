/*
 * Wraps a screen window with its layer, position, content item and optional touch settings, and
 * converts between this form and the Window type. asVo picks a concrete WindowItem from the
 * material type and the static or dynamic type, filling missing values with defaults. asWindow
 * rebuilds a Window from that item. For a window whose type has no matching item, asVo stores the
 * Window in WindowCache and asWindow returns it from there, so asVo must run for an id before
 * asWindow can give that window back. The Parcel code writes and reads fields in one fixed order.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.dto.window.TouchProperty
import android.graphics.Color
import app.window.cache.WindowCache
import com.hikvision.ralrato.obj.AlignType
import com.hikvision.ralrato.obj.CharacterStyle
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.VerticalAlignType
import com.hikvision.ralrato.obj.dto.terminal.ScrollDirection
import com.hikvision.ralrato.obj.dto.terminal.toArgbIntValue
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect
import com.hikvision.ralrato.obj.dto.window.Position
import com.hikvision.ralrato.obj.dto.window.Window
import kotlinx.parcelize.parcelableCreator

@Keep
data class WindowVo(
        val id: Int,
        val layerNo: Int,
        val position: PositionVo,
        var windowItem: WindowItem,
        val touchProperty: TouchProperty? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(layerNo)
        position.writeToParcel(parcel, 0)
        // writeParcelable records the concrete class, so readParcelable can restore any WindowItem
        // implementation with the class loader passed below.
        parcel.writeParcelable(windowItem, flags)
        // A 1 or 0 flag comes before the optional touchProperty so the reader knows whether a
        // record follows.
        if (touchProperty != null) {
            parcel.writeInt(1)
            touchProperty.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<WindowVo> {
        override fun createFromParcel(parcel: Parcel): WindowVo {
            // Named arguments are evaluated in source order, which matches the write order. The !!
            // throws if the item slot was written as null.
            return WindowVo(
                    id = parcel.readInt(),
                    layerNo = parcel.readInt(),
                    position = PositionVo.CREATOR.createFromParcel(parcel),
                    windowItem = parcel.readParcelable(WindowVo::class.java.classLoader)!!,
                    touchProperty = if (parcel.readInt() != 0) parcelableCreator<TouchProperty>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<WindowVo?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Both mappings pass x, y, height and width by position, so the constructor parameters of Position
 * and PositionVo must stay in that order.
 */
fun Position.asVo(): PositionVo = PositionVo(x, y, height, width)

fun PositionVo.asPosition(): Position = Position(x,y,height,width)

fun WindowVo.asWindow(): Window {
    // 兼容其他不支持的窗口信息
    if(windowItem is UnsupportedVo){
        // 返回之前保存的window
        return WindowCache.instance.getWindow(id)
    }
    // The Window id comes from windowItem.windowId rather than this object's id; asVo sets both
    // from the same value.
    return Window(
        id = windowItem.windowId,
        position = position.asPosition(),
        layerNo = layerNo,
        windowMaterialInfo = windowItem.buildMaterialInfo(),
        _playItemList = windowItem.buildPlayItem(),
        touchProperty = touchProperty,
        isAudioEnabled = windowItem.isAudioTurnOn,
        characterAttribute = windowItem.buildCharactersAttribute()
    )
}

fun Window.asVo(): WindowVo {
    // position!! throws if the Window has no position. Where a setting comes from the play items,
    // only the first item is read, so durations of 15 and 30 give a playTime of 15, and an empty
    // list falls back to the defaults shown.
    return WindowVo(
        id=id,
        layerNo = layerNo,
        position = position!!.asVo(),
        windowItem = when (windowMaterialInfo?.materialType) {
            // A Window without material info becomes an UndefinedVo and is not cached.
            null -> UndefinedVo(id)
            MaterialType.Static -> when (windowMaterialInfo?.staticMaterialType) {
                StaticType.Picture -> {
                    // Material names are set to an empty string, and the switch effect defaults to
                    // None.
                    PicturesProgramVo(
                        windowId = id,
                        materialList = playItemList.map { MaterialVo(it.materialNo, "", it.filePath) },
                        playTime = playItemList.firstOrNull()?.playDuration?.duration ?: 10,
                        switchType = playItemList.firstOrNull()?.switchEffect ?: PlayItemSwitchEffect.None
                    )
                }
                // A null isAudioEnabled maps to false, so asWindow later reports false rather than
                // null.
                StaticType.Video -> VideosProgramVo(
                    windowId = id,
                    materialList = playItemList.map { MaterialVo(it.materialNo,materialPath = it.filePath) },
                    playTime = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    durationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine,
                    isAudioTurnOn = isAudioEnabled ?: false
                )
                // When no effect is present, the text falls back to black on white with background
                // alpha 255, scrolling LEFT at speed 5 with size 50.
                StaticType.Document -> TxtProgramVo(
                    windowId = id,
                    materialList = playItemList.map { MaterialVo(it.materialNo, materialPath = it.filePath) },
                    playTime = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    durationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine,
                    scrollDirection = playItemList.firstOrNull()?.charactersEffect?.scrollDirection?:ScrollDirection.LEFT,
                    scrollSpeed = playItemList.firstOrNull()?.charactersEffect?.scrollSpeed?:5,
                    textSize = playItemList.firstOrNull()?.charactersEffect?.fontSize?:50,
                    textColor = playItemList.firstOrNull()?.charactersEffect?.fontRgb?.toArgbIntValue()?:Color.BLACK,
                    backgroundColor = playItemList.firstOrNull()?.charactersEffect?.backgroundRgb?.toArgbIntValue()?:Color.WHITE,
                    backgroundAlpha = playItemList.firstOrNull()?.charactersEffect?.backgroundTransparency?:255
                )
                // pageTime and playTime both default to 10 when the first item lacks them.
                StaticType.Pdf -> PDFProgramVo(
                    windowId = id,
                    materialList = playItemList.map { MaterialVo(it.materialNo,materialPath = it.filePath) },
                    playTime = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    pageTime = playItemList.firstOrNull()?.pageTime?:10,
                    durationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine
                )
                // Web windows default to 60, not the 10 used by the other static types.
                StaticType.Web -> WebProgramVo(
                    windowId = id,
                    materialList = playItemList.map { MaterialVo(it.materialNo,materialPath = it.filePath) },
                    playTime = playItemList.firstOrNull()?.playDuration?.duration?:60
                )
                else -> {
                    // 保存所有不支持窗口的信息
                    WindowCache.instance.addWindow(this)
                    // Caching the Window lets asWindow return the unchanged original for this id.
                    UnsupportedVo(id)
                }
            }
            MaterialType.Dynamic -> when (windowMaterialInfo?.dynamicType) {
                DynamicType.Character -> {
                    val character = characterAttribute
                    // Null content, colors, style and alignment fall back to the same defaults the
                    // else branch uses, while fontSize and backTransparent are taken as they are.
                    if (character != null) {
                        SimpleTextProgramVo(
                            windowId = id,
                            text = character.characterContent ?: "",
                            textSize = character.fontSize,
                            textColor = character.fontColor?.toArgbIntValue() ?: Color.BLACK,
                            backgroundColor = character.backColor?.toArgbIntValue() ?: Color.WHITE,
                            backgroundAlpha = character.backTransparent,
                            characterStyle = character.characterStyle ?: CharacterStyle.NORMAL,
                            verticalAlignType = character.verticalAlignType?:VerticalAlignType.TOP,
                            horizontalAlignType = character.alignType ?: AlignType.LEFT
                        )
                    } else {
                        SimpleTextProgramVo(
                            windowId = id,
                            text = "",
                            textSize = 50,
                            textColor = Color.BLACK,
                            backgroundColor = Color.WHITE,
                            backgroundAlpha = 255,
                            characterStyle = CharacterStyle.NORMAL,
                            verticalAlignType = VerticalAlignType.TOP,
                            horizontalAlignType = AlignType.LEFT
                        )
                    }
                }
                // Dynamic web materials keep only their material number, without a file path.
                DynamicType.Web -> WebProgramVo(
                    windowId = id,
                    materialList = playItemList.map { MaterialVo(it.materialNo) },
                    playTime = playItemList.firstOrNull()?.playDuration?.duration?:60
                )
                else -> {
                    // 保存所有不支持窗口的信息
                    WindowCache.instance.addWindow(this)
                    // Caching the Window lets asWindow return the unchanged original for this id.
                    UnsupportedVo(id)
                }
            }
            else -> {
                // 保存所有不支持窗口的信息
                WindowCache.instance.addWindow(this)
                // Any other material type is cached the same way and becomes an UnsupportedVo.
                UnsupportedVo(id)
            }
        },
        touchProperty = touchProperty
    )
}
