/*
 * A Parcelable hour and minute pair that converts to and from seconds and can be parsed from
 * colon-separated text.
 */
package app.popup

import android.os.Parcel
import android.os.Parcelable

data class TimeContentRange(
    val hour: Int,
    val minute: Int
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel: hour, then minute.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
    }

    override fun describeContents(): Int = 0

    fun toSeconds(): Int {
        // For example, 2 hours 30 minutes gives 9000.
        return hour * 60 * 60 + minute * 60
    }

    override fun toString(): String {
        return "TimeContentRange(hour=$hour, minute=$minute)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeContentRange> {
            override fun createFromParcel(parcel: Parcel) = TimeContentRange(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<TimeContentRange>(size)
        }

        fun parse(str:String):TimeContentRange{
            // "8:15" yields hour 8 and minute 15. Text with no colon throws, and any parts after
            // the second are ignored.
            val (min,max) = str.split(":")
            return TimeContentRange(min.toInt(),max.toInt())
        }

        fun fromSeconds(duration:Int):TimeContentRange{
            // Keeps only the time of day, whole minutes
            val secondsOfDay = duration % (24 * 60 * 60)
            // For example, 90061 becomes 3661 after the modulo, which gives hour 1 and minute 1.
            // The leftover second is dropped.
            return TimeContentRange(secondsOfDay / (60 * 60), secondsOfDay % (60 * 60) / 60)
        }
    }
}
