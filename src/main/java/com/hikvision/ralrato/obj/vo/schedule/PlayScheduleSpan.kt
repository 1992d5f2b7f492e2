/*
 * Holds one timed span of a schedule: which program plays, from start to end, and at what volume.
 * Jackson can build it from JSON and skips unknown fields. The defaults cover a whole day, from
 * 00:00 to 23:59. For Parcel transport, writeToParcel and the Parcel constructor use the same
 * field order.
 */
package com.hikvision.ralrato.obj.vo.schedule

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 时间，时段
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayScheduleSpan(
    // 序号
    var id: Int = 1,
    // 节目名
    var name: String = "",
    // 节目ID
    var programNo: Int = -1,
    // 开始时间
    var start: String = "00:00",
    // 结束时间
    var end: String = "23:59",
    // 是否是编辑状态
    var isEdit: Boolean = false,
    // 音量
    var volume: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(programNo)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeInt(if (isEdit) 1 else 0)
        parcel.writeInt(volume)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayScheduleSpan> {
        override fun createFromParcel(parcel: Parcel): PlayScheduleSpan {
            return PlayScheduleSpan(parcel)
        }

        override fun newArray(size: Int): Array<PlayScheduleSpan?> {
            return arrayOfNulls(size)
        }
    }
}
