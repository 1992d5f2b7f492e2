/*
 * Describes one program material (id, name, optional path, duration and size) and makes it
 * Parcelable. writeToParcel and Creator.createFromParcel must stay in the same field order,
 * because a Parcel is read back in the order it was written.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep

data class MaterialVo(
        var materialId: Int,
        var materialName: String = "",
        var materialPath: String? = null,
        val duration: Int = 0,
        val width: Int = 0,
        val height: Int = 0
) : Parcelable {

    companion object {
        /**
         * Id for a material that has no assigned id; PDFProgramVo.localMaterialList selects
         * materials by this value.
         */
        const val NO_ID = -1

        @JvmField
        val CREATOR: Parcelable.Creator<MaterialVo> = Creator()
    }

    class Creator : Parcelable.Creator<MaterialVo> {
        /**
         * Reads in the order writeToParcel writes: id, name, path, duration, width, height.
         */
        override fun createFromParcel(parcel: Parcel): MaterialVo = MaterialVo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<MaterialVo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Adding or reordering a field here needs the same change in Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(materialId)
            writeString(materialName)
            writeString(materialPath)
            writeInt(duration)
            writeInt(width)
            writeInt(height)
        }
    }
}
