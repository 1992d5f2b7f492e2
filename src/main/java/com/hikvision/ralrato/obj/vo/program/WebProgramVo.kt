/*
 * Holds a window that shows a list of web materials for a fixed time, with the same play-item and
 * Parcel conversion as the other program types. Every PlayItem it builds uses a self-defined
 * duration of playTime. The Parcel layout is windowId, the material count, each material, then
 * playTime, and it is read back in that order.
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
import com.hikvision.ralrato.obj.dto.window.WindowMaterialInfo

@Keep
data class WebProgramVo(

        override val windowId: Int,

        override var materialList: List<MaterialVo>,

        var playTime: Int
) : Parcelable, WindowItem, MultiPicturesVo {

    override val materialType: MaterialType
        get() = MaterialType.Static

    override val dynamicType: DynamicType?
        get() = null

    override val staticType: StaticType
        get() = StaticType.Web

    /**
     * Delegates to the WindowItem default, which returns null, so this window reports no audio
     * setting.
     */
    override val isAudioTurnOn: Boolean?
        get() = super.isAudioTurnOn

    override fun buildMaterialInfo(): WindowMaterialInfo {
        // Reuses the overridden properties, so dynamicType is passed as null and the material type
        // as Static.
        return WindowMaterialInfo(
                materialType = materialType,
                staticMaterialType = StaticType.Web,
                dynamicType = dynamicType
        )
    }

    override fun buildPlayItem(): List<PlayItem> {
        // The duration type is fixed rather than stored: a playTime of 60 becomes SelfDefine with
        // duration 60 on every item.
        val playDuration = PlayDuration(
                durationType = DurationType.SelfDefine,
                duration = playTime
        )
        return materialList
                .mapIndexed { index, materialVo ->
                    PlayItem(
                            id = index + 1,
                            materialNo = materialVo.materialId,
                            playDuration = playDuration,
                            filePath = materialVo.materialPath,
                            fileName = materialVo.materialName
                    )
                }
    }

    override fun localMaterialList(): List<MaterialVo> {
        // Keeps only the entries whose materialId equals -1.
        return materialList.filter { it.materialId == -1 }
    }

    override fun materialList(): List<MaterialVo> = materialList

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(windowId)
        parcel.writeInt(materialList.size)
        for (materialVo in materialList) {
            materialVo.writeToParcel(parcel, 0)
        }
        parcel.writeInt(playTime)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebProgramVo> {
            override fun createFromParcel(parcel: Parcel): WebProgramVo {
                val windowId = parcel.readInt()
                var size = parcel.readInt()
                val materialList = ArrayList<MaterialVo>(size)
                // Each pass consumes one MaterialVo record, so the written count must match the
                // records that follow it.
                while (size != 0) {
                    materialList.add(MaterialVo.CREATOR.createFromParcel(parcel))
                    size--
                }
                // playTime is read last because writeToParcel writes it after the material
                // records.
                val playTime = parcel.readInt()
                return WebProgramVo(windowId, materialList, playTime)
            }

            override fun newArray(size: Int) = arrayOfNulls<WebProgramVo>(size)
        }
    }

}
