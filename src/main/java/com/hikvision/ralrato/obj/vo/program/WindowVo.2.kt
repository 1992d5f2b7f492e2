package com.hikvision.ralrato.obj.vo.program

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

/**
 * Arguments go in the order x, y, height, width, with height before width. Keep the same order in
 * asPosition.
 */
fun Position.asVo(): PositionVo = PositionVo(x, y, height, width)

fun PositionVo.asPosition(): Position = Position(x,y,height,width)

/**
 * An UnsupportedVo holds only an id, so the window cannot be rebuilt from it. The Window stored by
 * Window.asVo under that id is returned instead, so asVo must run before this for the lookup to
 * find it.
 */
fun WindowVo.asWindow(): Window {
    // 兼容其他不支持的窗口信息
    if(windowItem is UnsupportedVo){
        // 返回之前保存的window
        return WindowCache.instance.getWindow(id)
    }
    return Window(
        id = windowItem.windowId,
        position = position.asPosition(),
        layerNo = layerNo,
        windowMaterialInfo = windowItem.buildMaterialInfo(),
        playItemList = windowItem.buildPlayItem(),
        touchProperty = touchProperty,
        isAudioEnabled = windowItem.isAudioTurnOn(),
        characterAttribute = windowItem.buildCharactersAttribute()
    )
}

/**
 * Each window is mapped to one view object by its material type. Only the data from the first play
 * item is kept for duration, effect and style, so per-item differences are lost.
 */
fun Window.asVo(): WindowVo {
    return WindowVo(
        id=id,
        layerNo = layerNo,
        position = position.asVo(),
        windowItem = when (windowMaterialInfo.materialType) {
            // A null material type gives UndefinedVo and is not cached, unlike the unsupported
            // branches.
            null -> UndefinedVo(id)
            MaterialType.Static -> when (windowMaterialInfo.staticMaterialType) {
                StaticType.Picture -> {
                    // With an empty play list, the picture duration defaults to 10 and the switch
                    // effect to None.
                    PicturesProgramVo(
                        pictureProgramId = id,
                        playPictures = playItemList.map { MaterialVo(it.materialNo, "", it.filePath) },
                        pictureDuration = playItemList.firstOrNull()?.playDuration?.duration ?: 10,
                        pictureSwitchEffect = playItemList.firstOrNull()?.switchEffect ?: PlayItemSwitchEffect.None
                    )
                }
                StaticType.Video -> VideosProgramVo(
                    videoProgramId = id,
                    playVideos = playItemList.map { MaterialVo(it.materialNo,filePath = it.filePath) },
                    videoDuration = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    videoDurationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine,
                    isAudioTurnOn = isAudioEnabled ?: false
                )
                // With no first item or no character effect, the defaults are: scroll LEFT, speed
                // 5, font size 50, black text on white, transparency 255.
                StaticType.Document -> TxtProgramVo(
                    txtProgramId = id,
                    playTxtList = playItemList.map { MaterialVo(it.materialNo, filePath = it.filePath) },
                    txtDuration = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    txtDurationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine,
                    txtSwitchEffect = playItemList.firstOrNull()?.charactersEffect?.scrollDirection?:ScrollDirection.LEFT,
                    txtScrollSpeed = playItemList.firstOrNull()?.charactersEffect?.scrollSpeed?:5,
                    txtFontSize = playItemList.firstOrNull()?.charactersEffect?.fontSize?:50,
                    txtFontColor = playItemList.firstOrNull()?.charactersEffect?.fontRgb?.toArgbIntValue()?:Color.BLACK,
                    txtBackGroundColor = playItemList.firstOrNull()?.charactersEffect?.backgroundRgb?.toArgbIntValue()?:Color.WHITE,
                    txtBackGroundTransparency = playItemList.firstOrNull()?.charactersEffect?.backgroundTransparency?:255
                )
                // PDF page turning time and duration both default to 10 when the list is empty.
                StaticType.Pdf -> PDFProgramVo(
                    pdfProgramId = id,
                    playPdfList = playItemList.map { MaterialVo(it.materialNo,filePath = it.filePath) },
                    pdfDuration = playItemList.firstOrNull()?.playDuration?.duration?:10,
                    pdfPageTurningTime = playItemList.firstOrNull()?.pageTime?:10,
                    pdfDurationType = playItemList.firstOrNull()?.playDuration?.durationType?:DurationType.SelfDefine
                )
                // Static web content defaults to a duration of 60 and keeps each item's file path.
                StaticType.Web -> WebProgramVo(
                    webProgramId = id,
                    playWebList = playItemList.map { MaterialVo(it.materialNo,filePath = it.filePath) },
                    webDuration = playItemList.firstOrNull()?.playDuration?.duration?:60
                )
                else -> {
                    // 保存所有不支持窗口的信息
                    WindowCache.instance.addWindow(this)
                    // The caching must come before this return, since asWindow restores the window
                    // by this id.
                    UnsupportedVo(id)
                }
            }
            MaterialType.Dynamic -> when (windowMaterialInfo.dynamicType) {
                DynamicType.Character -> {
                    val character = characterAttribute
                    if (character != null) {
                        SimpleTextProgramVo(
                            staticProgramId = id,
                            content = character.characterContent ?: "",
                            fontSize = character.fontSize,
                            fontColor = character.fontColor.toArgbIntValue(),
                            backGroundColor = character.backColor.toArgbIntValue(),
                            transparency = character.backTransparent,
                            style = character.characterStyle ?: CharacterStyle.NORMAL,
                            verticalType = character.verticalAlignType?:VerticalAlignType.TOP,
                            alignType = character.alignType ?: AlignType.LEFT
                        )
                    } else {
                        // A missing character attribute gets the same defaults as document text.
                        SimpleTextProgramVo(
                            staticProgramId = id,
                            content = "",
                            fontSize = 50,
                            fontColor = Color.BLACK,
                            backGroundColor = Color.WHITE,
                            transparency = 255,
                            style = CharacterStyle.NORMAL,
                            verticalType = VerticalAlignType.TOP,
                            alignType = AlignType.LEFT
                        )
                    }
                }
                // Dynamic web items keep only the material number and drop the file path.
                DynamicType.Web -> WebProgramVo(
                    webProgramId = id,
                    playWebList = playItemList.map { MaterialVo(it.materialNo) },
                    webDuration = playItemList.firstOrNull()?.playDuration?.duration?:60
                )
                else -> {
                    // 保存所有不支持窗口的信息
                    WindowCache.instance.addWindow(this)
                    UnsupportedVo(id)
                }
            }
            else -> {
                // 保存所有不支持窗口的信息
                WindowCache.instance.addWindow(this)
                UnsupportedVo(id)
            }
        },
        touchProperty = touchProperty
    )
}
