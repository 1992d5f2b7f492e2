/*
 * Carries an optional begin and end time and passes them between Android components as a Parcel,
 * storing each DateTime as a Serializable.
 */
package com.hikvision.ralrato.obj.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

import org.joda.time.DateTime

@JsonTypeName("TimeRange")
@Keep
data class TimeRange (
    val beginTime: DateTime? = null,
    val endTime: DateTime? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // beginTime must be written before endTime because createFromParcel reads the two
            // values back by position; a null time is written and read back as null.
            writeSerializable(beginTime)
            writeSerializable(endTime)
        }
    }

    class Creator : Parcelable.Creator<TimeRange> {
        override fun newArray(size: Int): Array<TimeRange?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): TimeRange = parcel.run {
            TimeRange(
                readSerializable() as DateTime?,
                readSerializable() as DateTime?
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
