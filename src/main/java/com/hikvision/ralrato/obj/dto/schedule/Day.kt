/*
 * Describes one day's entry as a numeric id, a day-of-week string and its play spans, read from
 * XML with the spans wrapped in PlaySpanList and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must stay in step, because the fields go out and come back
 * in the same order.
 */
package com.hikvision.ralrato.obj.dto.schedule

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName(value = "Day")
@Keep
class Day (
    var id: Int = 0,
    var dayOfWeek: String? = null,
    @JacksonXmlElementWrapper(localName = "PlaySpanList", useWrapping = true)
    @JacksonXmlProperty(localName = "PlaySpan")
    var playSpanList: List<PlaySpan>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, dayOfWeek, the span count, then each span; with two spans the parcel holds the
     * id, the string, 2 and both spans' fields. playSpanList must be non-null here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(dayOfWeek)
            writeInt(playSpanList!!.size)
            playSpanList!!.forEach { item -> item.writeToParcel(dest, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day = Day(
            parcel.readInt(),
            parcel.readString(),
            (parcel.readInt()).let { size ->
                ArrayList<PlaySpan>(size).apply {
                    // The count read just before tells how many spans to rebuild, and a count of
                    // zero leaves the list empty.
                    for (i in 0 until size) {
                        add(PlaySpan.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )
        override fun newArray(size: Int): Array<Day?> = arrayOfNulls(size)
    }
}
