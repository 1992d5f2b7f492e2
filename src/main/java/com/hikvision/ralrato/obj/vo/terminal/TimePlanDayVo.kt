/*
 * Parcels one list of spans as a count followed by each span in order, and createFromParcel reads
 * it back into a new ArrayList.
 */
package com.hikvision.ralrato.obj.vo.terminal

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

data class TimePlanDayVo(val switchSpanList: List<PlayScheduleSpan>) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(switchSpanList.size)
        switchSpanList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TimePlanDayVo> {
        override fun createFromParcel(parcel: Parcel): TimePlanDayVo {
            val spanListSize = parcel.readInt()

            // The list is presized from the read count, and a count of 0 gives an empty list.
            val spanList = ArrayList<PlayScheduleSpan>(spanListSize)

            for (i in 0 until spanListSize) {
                spanList.add(PlayScheduleSpan.CREATOR.createFromParcel(parcel))
            }
            return TimePlanDayVo(spanList)
        }

        override fun newArray(size: Int): Array<TimePlanDayVo?> {
            return arrayOfNulls(size)
        }
    }
}
