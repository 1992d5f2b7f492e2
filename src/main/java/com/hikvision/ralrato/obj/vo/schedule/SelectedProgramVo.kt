/*
 * Describes one selected program, as listed by LoopScheduleVo, and moves it through an Android
 * Parcel. writeToParcel writes id, name, programType and firstProgramId in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.hikvision.ralrato.obj.vo.schedule

import android.os.Parcel
import android.os.Parcelable

// 已选节目
data class SelectedProgramVo(
    val id: Int,
    val name: String,
    val programType: String,
    val firstProgramId: Int
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(programType)
        parcel.writeInt(firstProgramId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SelectedProgramVo> {
        override fun createFromParcel(parcel: Parcel): SelectedProgramVo {
            return SelectedProgramVo(parcel)
        }

        override fun newArray(size: Int): Array<SelectedProgramVo?> {
            return arrayOfNulls(size)
        }
    }
}
