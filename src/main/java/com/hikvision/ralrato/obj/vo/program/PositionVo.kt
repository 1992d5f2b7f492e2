/*
 * PositionVo holds a rectangle's x, y, height and width and parcels them as four ints.
 */
package com.hikvision.ralrato.obj.vo.program

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PositionVo(
    var x: Int,
    var y: Int,
    var height: Int,
    var width: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Height is written before width, matching the constructor order. createFromParcel must read
     * in this same x, y, height, width order, or height and width swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(x)
        parcel.writeInt(y)
        parcel.writeInt(height)
        parcel.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<PositionVo> {
        override fun createFromParcel(parcel: Parcel): PositionVo {
            val x = parcel.readInt()
            val y = parcel.readInt()
            val height = parcel.readInt()
            val width = parcel.readInt()

            return PositionVo(x, y, height, width)
        }

        override fun newArray(size: Int): Array<PositionVo?> = arrayOfNulls(size)
    }

}
