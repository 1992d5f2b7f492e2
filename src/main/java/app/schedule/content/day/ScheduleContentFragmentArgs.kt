/*
 * Rebuilds the one required argument, a DayScheduleVo stored under "dayScheduleVo", from a Bundle.
 * The key must be present, the class must be Parcelable or Serializable, and the value must be
 * non-null. Otherwise fromBundle throws IllegalArgumentException or UnsupportedOperationException
 * before any object is built.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.DayScheduleVo
import java.io.Serializable

data class ScheduleContentFragmentArgs(
    val dayScheduleVo: DayScheduleVo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleContentFragmentArgs {
            // The class loader must be set before reading, or Bundle may not resolve DayScheduleVo
            // when unparcelling it.
            bundle.classLoader = ScheduleContentFragmentArgs::class.java.classLoader
            val __dayScheduleVo : DayScheduleVo?
            if (bundle.containsKey("dayScheduleVo")) {
                if (Parcelable::class.java.isAssignableFrom(DayScheduleVo::class.java) ||
                            Serializable::class.java.isAssignableFrom(DayScheduleVo::class.java)) {
                    // The nullable cast sends a stored null to the explicit check below. A value
                    // of the wrong type throws ClassCastException here.
                    __dayScheduleVo = bundle.get("dayScheduleVo") as DayScheduleVo?
                } else {
                    throw UnsupportedOperationException(DayScheduleVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dayScheduleVo == null) {
                    throw IllegalArgumentException("Argument \"dayScheduleVo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dayScheduleVo\" is missing and does not have an android:defaultValue")
            }
            return ScheduleContentFragmentArgs(__dayScheduleVo)
        }
    }
}
