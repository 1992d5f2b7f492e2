/*
 * Defines the shared contract for a window's content, which WindowVo.asWindow uses to build a
 * Window's material info, play items, audio flag and text attributes.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcelable

import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.CharacterAttribute
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

interface WindowItem : Parcelable {

    val windowId: Int

    val dynamicType: DynamicType?

    val isAudioTurnOn: Boolean?
        get() = null

    val materialType: MaterialType

    val staticType: StaticType?

    fun buildMaterialInfo(): WindowMaterialInfo

    fun buildPlayItem(): List<PlayItem>

    fun localMaterialList(): List<MaterialVo>

    fun materialList(): List<MaterialVo>

    /**
     * Returns null unless an implementation supplies text attributes.
     */
    fun buildCharactersAttribute(): CharacterAttribute? = null
}
