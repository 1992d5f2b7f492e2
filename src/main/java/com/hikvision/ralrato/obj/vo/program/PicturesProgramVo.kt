/*
 * PicturesProgramVo describes a window that plays a list of static pictures, acting as a
 * WindowItem, a MultiPicturesVo and a Parcelable. buildMaterialInfo and buildPlayItem turn it into
 * the WindowMaterialInfo and PlayItem list used by the window objects. writeToParcel and
 * createFromParcel must keep the same field order: window id, material count and materials, play
 * time, switch effect name, then duration type name.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.dto.window.DurationType
import com.hikvision.ralrato.obj.dto.window.PlayDuration
import com.hikvision.ralrato.obj.dto.window.PlayItem
import com.hikvision.ralrato.obj.dto.window.PlayItemSwitchEffect
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

@Keep
data class PicturesProgramVo(
    override val windowId: Int,
    override var materialList: List<MaterialVo>,
    var playTime: Int,
    var switchType: PlayItemSwitchEffect,
    val durationType: DurationType = DurationType.SelfDefine
) : Parcelable, WindowItem, MultiPicturesVo {

    /**
     * The three type getters return fixed values, so every instance reports a static picture
     * material with no dynamic type.
     */
    override val materialType: MaterialType
        get() = MaterialType.Static

    override val staticType: StaticType
        get() = StaticType.Picture

    override val dynamicType: DynamicType?
        get() = null

    override fun buildMaterialInfo(): WindowMaterialInfo {
        return WindowMaterialInfo(
            materialType = materialType,
            staticMaterialType = staticType
        )
    }

    /**
     * One PlayDuration is built and shared by every item. Ids are 1-based positions, so three
     * materials yield ids 1, 2 and 3, all with the same switch effect and play time. An empty
     * material list gives an empty result.
     */
    override fun buildPlayItem(): List<PlayItem> {
        val playDuration = PlayDuration(
            durationType = durationType,
            duration = playTime
        )
        return materialList.mapIndexed { index, materialVo ->
            PlayItem(
                id = index + 1,
                materialNo = materialVo.materialId,
                playDuration = playDuration,
                switchEffect = switchType,
                filePath = materialVo.materialPath,
                fileName = materialVo.materialName
            )
        }
    }

    /**
     * Keeps only materials whose materialId is -1, in their original order; for ids [5, -1, 7, -1]
     * it returns the second and fourth.
     */
    override fun localMaterialList(): List<MaterialVo> {
        val result = mutableListOf<MaterialVo>()
        materialList.forEach { materialVo ->
            if (materialVo.materialId == -1) {
                result += materialVo
            }
        }
        return result
    }

    override fun materialList(): List<MaterialVo> {
        return materialList
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(windowId)
        // The count is written before the materials so createFromParcel can repeat exactly that
        // many MaterialVo reads.
        parcel.writeInt(materialList.size)
        materialList.forEach { material ->
            material.writeToParcel(parcel, 0)
        }
        parcel.writeInt(playTime)
        parcel.writeString(switchType.name)
        parcel.writeString(durationType.name)
    }

    companion object CREATOR : Parcelable.Creator<PicturesProgramVo> {
        override fun createFromParcel(parcel: Parcel): PicturesProgramVo {
            val windowId = parcel.readInt()
            val materialSize = parcel.readInt()
            val materials = mutableListOf<MaterialVo>()
            repeat(materialSize) {
                materials += MaterialVo.CREATOR.createFromParcel(parcel)
            }
            val playTime = parcel.readInt()
            // Names are read back with valueOf, which throws on an unknown constant name, and the
            // !! throws if a null string was stored.
            val playSwitchType = PlayItemSwitchEffect.valueOf(parcel.readString()!!)
            val durationType = DurationType.valueOf(parcel.readString()!!)
            return PicturesProgramVo(
                windowId = windowId,
                materialList = materials,
                playTime = playTime,
                switchType = playSwitchType,
                durationType = durationType
            )
        }

        override fun newArray(size: Int): Array<PicturesProgramVo?> = arrayOfNulls(size)
    }
}
