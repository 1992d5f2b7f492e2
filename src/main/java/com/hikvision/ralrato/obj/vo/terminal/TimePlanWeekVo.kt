/*
 * Parcels a list of span lists with the same layout as the schedule object's programs, minus the
 * enum. The layout is an outer count, then each group's count and its spans, and createFromParcel
 * rebuilds it as nested ArrayLists.
 */
package com.hikvision.ralrato.obj.vo.terminal

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

data class TimePlanWeekVo(val switchSpanList: List<List<PlayScheduleSpan>>) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(switchSpanList.size)
        switchSpanList.forEach {
            // Spans are written back to back, so this inner count is how the reader knows where
            // one group ends.
            parcel.writeInt(it.size)
            it.forEach { span ->
                span.writeToParcel(parcel, 0)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<TimePlanWeekVo> {
        override fun createFromParcel(parcel: Parcel): TimePlanWeekVo {
            val timePlanListSize = parcel.readInt()

            val timePlanWeekList = ArrayList<MutableList<PlayScheduleSpan>>(timePlanListSize)
            // Counts down the outer size. With 3 it reads three groups, and 0 yields an empty
            // outer list.
            var i = timePlanListSize
            while (i != 0) {
                val programSize = parcel.readInt()
                val programSpans = ArrayList<PlayScheduleSpan>(programSize)
                for (j in 0 until programSize) {
                    programSpans.add(PlayScheduleSpan.CREATOR.createFromParcel(parcel))
                }
                timePlanWeekList.add(programSpans)
                --i
            }
            return TimePlanWeekVo(timePlanWeekList)
        }

        override fun newArray(size: Int): Array<TimePlanWeekVo?> {
            return arrayOfNulls(size)
        }
    }
}
