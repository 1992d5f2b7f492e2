/*
 * Pairs a screen type with the ordered programs chosen for a loop, parcelled the same way as the
 * daily variant. writeToParcel writes the enum name, the count and each SelectedProgramVo. The
 * Parcel constructor reads that sequence back, so their orders must stay matched.
 */
package com.hikvision.ralrato.obj.vo.schedule

import android.os.Parcel
import android.os.Parcelable

data class LoopScheduleVo(
    val scheduleScreenType: ScheduleScreenType,
    val programs: List<SelectedProgramVo>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ScheduleScreenType.valueOf(parcel.readString()!!) ,
        mutableListOf<SelectedProgramVo>().also {
            // Reads exactly as many programs as writeToParcel counted; with 0 the loop body never
            // runs.
            var size = parcel.readInt()
            while (size  != 0) {
                it.add(SelectedProgramVo.createFromParcel(parcel))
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

    companion object CREATOR: Parcelable.Creator<LoopScheduleVo> {
        override fun createFromParcel(parcel: Parcel): LoopScheduleVo {
            return LoopScheduleVo(parcel)
        }

        override fun newArray(size: Int): Array<LoopScheduleVo?> {
            return arrayOfNulls(size)
        }
    }
}
