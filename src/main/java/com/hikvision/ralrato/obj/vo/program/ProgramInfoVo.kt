/*
 * Holds a program's name, size, share setting, remark, id, snapshot, type and per-screen program
 * numbers, and moves them through an Android Parcel. writeToParcel and createFromParcel walk the
 * eleven fields in the same order, so a change to one must be mirrored in the other.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.hikvision.ralrato.obj.ShareProperty

/**
 * 节目基本信息
 */
@Keep
data class ProgramInfoVo(
    val name: String?,
    val width: Int,
    val height: Int,
    val shareProperty: ShareProperty?,
    val remark: String?,
    val id: Int = 0,
    val programSnapshot: String? = "",
    var programType: String? = "",
    val firstScreenProgramNo: Int = -1,
    val secondScreenProgramNo: Int = -1,
    var screenType: String? = "",
) : Parcelable {
    /**
     * Fills every field explicitly, so the screen program numbers come out as 0 rather than the -1
     * defaults, and the strings come out as null.
     */
    constructor() : this(null, 0, 0, null, null, 0, null, null, 0, 0, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // Stores the enum by its name, which createFromParcel turns back into the enum with
        // valueOf, so shareProperty must be set before the object is written.
        parcel.writeString(shareProperty!!.name)
        parcel.writeString(remark)
        parcel.writeInt(id)
        parcel.writeString(programSnapshot)
        parcel.writeString(programType)
        parcel.writeInt(firstScreenProgramNo)
        parcel.writeInt(secondScreenProgramNo)
        parcel.writeString(screenType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramInfoVo> {
        override fun createFromParcel(parcel: Parcel): ProgramInfoVo {
            return ProgramInfoVo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                ShareProperty.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProgramInfoVo?> {
            return arrayOfNulls(size)
        }
    }
}
