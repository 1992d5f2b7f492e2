/*
 * Carries a screen type and a nested list of spans through Android parcels. writeToParcel stores
 * the enum by name, then the outer count, then each inner count followed by its spans.
 * createFromParcel reads these back in that exact order, so the two methods must change together.
 */
package com.hikvision.ralrato.obj.vo.schedule

import android.os.Parcel
import android.os.Parcelable

data class WeekScheduleVo(
    val scheduleScreenType: ScheduleScreenType,
    val programs: ArrayList<MutableList<PlayScheduleSpan>>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scheduleScreenType.name)
        parcel.writeInt(programs.size)
        programs.forEach {
            parcel.writeInt(it.size)
            it.forEach { program ->
                program.writeToParcel(parcel, 0)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<WeekScheduleVo> {
        override fun createFromParcel(parcel: Parcel): WeekScheduleVo {
            // valueOf fails on a name that matches no constant, and !! fails on a null string.
            val scheduleScreenType = ScheduleScreenType.valueOf(parcel.readString()!!)
            val programsSize = parcel.readInt()
            val programs = ArrayList<MutableList<PlayScheduleSpan>>(programsSize)
            var i = programsSize
            // Counts down the outer size: with 2 it reads two count-prefixed groups, and with 0
            // the list stays empty.
            while (i != 0) {
                val programSize = parcel.readInt()
                val programSpans = ArrayList<PlayScheduleSpan>(programSize)
                for (j in 0 until programSize) {
                    programSpans.add(PlayScheduleSpan.CREATOR.createFromParcel(parcel))
                }
                programs.add(programSpans)
                --i
            }
            return WeekScheduleVo(scheduleScreenType, programs)
        }

        override fun newArray(size: Int): Array<WeekScheduleVo?> {
            return arrayOfNulls(size)
        }
    }
}
