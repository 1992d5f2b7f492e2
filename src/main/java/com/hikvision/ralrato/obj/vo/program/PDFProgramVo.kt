/*
 * Models a PDF window program whose materials are pages or files shown with one shared duration
 * setting. It is Parcelable: writeToParcel writes a material count before the materials so the
 * Creator knows how many to read back. It reports itself as a static PDF item and turns its
 * materials into numbered play items. It also picks out materials that still have no id.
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
data class PDFProgramVo(
        override val windowId: Int,
        override var materialList: List<MaterialVo>,
        val playTime: Int,
        val pageTime: Int,
        val durationType: DurationType
) : Parcelable, WindowItem, MultiPicturesVo {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PDFProgramVo> = Creator()
    }

    class Creator : Parcelable.Creator<PDFProgramVo> {
        /**
         * Read order mirrors writeToParcel: windowId, count, materials, playTime, pageTime,
         * durationType name.
         */
        override fun createFromParcel(parcel: Parcel): PDFProgramVo = PDFProgramVo(
                parcel.readInt(),
                ArrayList<MaterialVo>().apply {
                    // IntRange(1, 0) is empty, so a written count of 0 reads no materials; a count
                    // of 3 reads exactly 3.
                    for (i in IntRange(1, parcel.readInt())) {
                        this.add(MaterialVo.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readInt(),
                DurationType.valueOf(parcel.readString())
        )

        override fun newArray(size: Int): Array<PDFProgramVo?> = arrayOfNulls(size)
    }


    /**
     * Fixed values here match what buildMaterialInfo sends: static PDF, no dynamic type.
     */
    override val materialType: MaterialType
        get() = MaterialType.Static

    override val staticType: StaticType
        get() = StaticType.Pdf

    override val dynamicType: DynamicType?
        get() = null


    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(windowId)
        parcel.writeInt(materialList.size)
        // Each material writes its own fields inline, right after the count.
        materialList.forEach { it.writeToParcel(parcel, 0); }
        parcel.writeInt(playTime)
        parcel.writeInt(pageTime)
        parcel.writeString(durationType.name)
    }

    override fun materialList(): List<MaterialVo> = materialList

    override fun buildMaterialInfo(): WindowMaterialInfo {
        return WindowMaterialInfo(
                MaterialType.Static,
                StaticType.Pdf
        )
    }

    override fun buildPlayItem(): List<PlayItem> {
        // One PlayDuration is built once and shared by every play item.
        val playDuration = PlayDuration(durationType, playTime)
        // Sequence numbers start at 1: three materials give items 1, 2 and 3, each with the same
        // pageTime.
        return materialList.mapIndexed { index, materialVo ->
            PlayItem(
                    index + 1,
                    materialVo.materialId,
                    playDuration,
                    pageTime = pageTime,
                    filePath = materialVo.materialPath,
                    fileName = materialVo.materialName
            )
        }
    }

    /**
     * Keeps only materials whose id equals NO_ID (-1), meaning no id has been assigned yet.
     */
    override fun localMaterialList(): List<MaterialVo> = materialList.filter { it.materialId == MaterialVo.NO_ID }

}
