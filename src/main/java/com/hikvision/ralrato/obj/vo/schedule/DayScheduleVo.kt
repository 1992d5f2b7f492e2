/*
 * Bundles a screen type with an ordered list of play spans so both can cross an Android Parcel.
 * writeToParcel writes the enum name, then the list size, then each span. The Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.hikvision.ralrato.obj.vo.schedule

import android.os.Parcel
import android.os.Parcelable

data class DayScheduleVo(
    val scheduleScreenType: ScheduleScreenType,
    val programs: List<PlayScheduleSpan>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ScheduleScreenType.valueOf(parcel.readString()!!) ,
        mutableListOf<PlayScheduleSpan>().also {
            // The size written first sets how many spans follow, and a size of 0 leaves the list
            // empty.
            var size = parcel.readInt()
            while (size  != 0) {
                it.add(PlayScheduleSpan.createFromParcel(parcel))
                size--
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheduleScreenType.name)
        parcel.writeInt(programs.size)
        programs.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<DayScheduleVo> {
        override fun createFromParcel(parcel: Parcel): DayScheduleVo {
            return DayScheduleVo(parcel)
        }

        override fun newArray(size: Int): Array<DayScheduleVo?> {
            return arrayOfNulls(size)
        }
    }
}
