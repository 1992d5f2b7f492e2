/*
 * Has the same shape as UndefinedVo: a window item that carries only a window id and no materials.
 * Both material list methods return an empty list, so this window adds nothing when materials are
 * collected.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
class UnsupportedVo(override var windowId: Int) : Parcelable, WindowItem {
    override val dynamicType: DynamicType?
        get() = TODO("not implemented")

    override val materialType: MaterialType
        get() = TODO("not implemented")

    override val staticType: StaticType
        get() = TODO("not implemented")

    override fun buildMaterialInfo(): WindowMaterialInfo = TODO("not implemented")

    override fun buildPlayItem(): List<PlayItem> = TODO("not implemented")

    override fun localMaterialList(): List<MaterialVo> = emptyList()

    override fun materialList(): List<MaterialVo> = emptyList()
}
