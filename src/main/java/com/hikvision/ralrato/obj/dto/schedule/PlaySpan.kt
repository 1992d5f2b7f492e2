/*
 * Holds one play span, a program number paired with a time range, with Jackson annotations naming
 * its TimeRange XML element, and lets Android pass it through a Parcel. The parcel layout is id,
 * then programNo, then the TimeRange fields, and createFromParcel reads them back in that same
 * order.
 */
package com.hikvision.ralrato.obj.dto.schedule

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.TimeRange

@Keep
@JsonTypeName("PlaySpan")
class PlaySpan(
    val id: Int,
    val programNo: Int,

    @field:JsonProperty("TimeRange")
    @field:JacksonXmlProperty(localName = "TimeRange")
    val timeRange: TimeRange
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(programNo)
        // TimeRange writes its fields inline rather than as a nested parcelable, so
        // createFromParcel reads them straight after the two ints through TimeRange.CREATOR.
        timeRange.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlaySpan> {
        override fun createFromParcel(parcel: Parcel): PlaySpan {
            return PlaySpan(
                parcel.readInt(),
                parcel.readInt(),
                TimeRange.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlaySpan?> {
            return arrayOfNulls(size)
        }
    }
}
