/*
 * Holds a window that plays a list of video materials, and converts it both to play items and
 * across Android Parcels. buildPlayItem turns each MaterialVo into a PlayItem that shares one
 * duration setting, while buildMaterialInfo always reports a static video type. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * carries no field names.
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
data class VideosProgramVo(

        override val windowId: Int,

        override var materialList: List<MaterialVo>,

        override var isAudioTurnOn: Boolean,

        var durationType: DurationType,

        var playTime: Int,

        var turnOnAudioCount: Int = 0
) : Parcelable, WindowItem, MultiPicturesVo {

    override val materialType: MaterialType
        get() = MaterialType.Static

    override val dynamicType: DynamicType?
        get() = null

    override val staticType: StaticType
        get() = StaticType.Video

    override fun buildMaterialInfo(): WindowMaterialInfo {
        return WindowMaterialInfo(
                materialType = MaterialType.Static,
                staticMaterialType = StaticType.Video
        )
    }

    /**
     * All items share one PlayDuration built from durationType and playTime. Ids are 1-based by
     * list position, so three materials become ids 1, 2 and 3.
     */
    override fun buildPlayItem(): List<PlayItem> {
        val playDuration = PlayDuration(
                durationType = durationType,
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
        // Returns only the entries whose materialId equals -1, in their original order.
        return materialList.filter { it.materialId == -1 }
    }

    override fun materialList(): List<MaterialVo> = materialList

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(windowId)
        // The count is written before the items so the reader knows how many MaterialVo records to
        // consume.
        parcel.writeInt(materialList.size)
        for (materialVo in materialList) {
            materialVo.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isAudioTurnOn) 1 else 0)
        // The enum is stored by name, and reading an unknown name back through enumValueOf throws.
        parcel.writeString(durationType.name)
        parcel.writeInt(playTime)
        parcel.writeInt(turnOnAudioCount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideosProgramVo> {
            override fun createFromParcel(parcel: Parcel): VideosProgramVo {
                val windowId = parcel.readInt()
                var size = parcel.readInt()
                val materialList = ArrayList<MaterialVo>(size)
                // Counts down from the written size, so a size of 0 leaves the list empty.
                while (size != 0) {
                    materialList.add(MaterialVo.CREATOR.createFromParcel(parcel))
                    size--
                }
                val isAudioTurnOn = parcel.readInt() != 0
                // The !! throws if the string slot holds null; writeToParcel never writes null
                // here because durationType is non-null.
                val durationType = enumValueOf<DurationType>(parcel.readString()!!)
                val playTime = parcel.readInt()
                val turnOnAudioCount = parcel.readInt()
                return VideosProgramVo(windowId, materialList, isAudioTurnOn, durationType, playTime, turnOnAudioCount)
            }

            override fun newArray(size: Int) = arrayOfNulls<VideosProgramVo?>(size)
        }
    }
}
