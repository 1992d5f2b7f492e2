/*
 * A Parcelable duration split into day, hour, minute and second, which converts to and from a
 * total number of seconds.
 */
package app.popup

import android.os.Parcel
import android.os.Parcelable

data class TimeRange2(
    val day:Int,
    val hour:Int,
    val minute:Int,
    val second:Int,
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel: day, hour, minute, second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
    }

    override fun describeContents(): Int = 0

    fun toSeconds():Int{
        // For example, 1 day, 1 hour, 1 minute and 1 second gives 86400 + 3600 + 60 + 1 = 90061.
        return day * 24 * 60 * 60 +
                hour * 60 * 60 +
                minute * 60 +
                second
    }

    override fun toString(): String {
        return "TimeRange(day=$day, hour=$hour, minute=$minute, second=$second)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeRange2> {
            override fun createFromParcel(parcel: Parcel) =
                TimeRange2(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<TimeRange2>(size)
        }

        fun fromSeconds(duration:Int):TimeRange2{
            // Each unit divides what the larger unit left over. For example, 90061 gives day 1,
            // the remainder 3661 gives hour 1, and the remainder 61 gives minute 1 and second 1.
            val dayPart = duration / (24*60*60)
            val dayRemainder = duration % (24*60*60)

            val hourPart = dayRemainder / (60 * 60)
            val hourRemainder = dayRemainder % (60 * 60)

            val minutePart = hourRemainder / 60
            val minuteRemainder = hourRemainder % 60
            return TimeRange2(dayPart,hourPart,minutePart,minuteRemainder)
        }
    }
}
