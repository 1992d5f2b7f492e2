/*
 * Rebuilds the four navigation arguments of a time-plan content screen from a Bundle through
 * fromBundle. The day list, week list and plan type are required non-null objects. Each is read by
 * key and cast to its type. The volume flag falls back to false when it is absent. A missing or
 * null required value stops construction with an exception, so a caller gets either a fully filled
 * argument object or none at all.
 */
package app.di.factory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.terminal.TimePlanDayVo
import com.hikvision.ralrato.obj.vo.terminal.TimePlanWeekVo
import java.io.Serializable

/**
 * Immutable holder for the screen's arguments. Implementing NavArgs lets the Navigation library
 * use it as a destination's argument type.
 */
data class TimePlanContentFragmentArgs(
    val timePlanDayList: TimePlanDayVo,
    val timePlanWeekList: TimePlanWeekVo,
    val planType: TimePlanType,
    val isVolumePlan: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimePlanContentFragmentArgs {
            // Setting the class loader first lets Parcelable values in the bundle be unmarshalled
            // with the app's own classes. Without it, reading a custom type can fail with a
            // class-not-found error.
            bundle.setClassLoader(TimePlanContentFragmentArgs::class.java.classLoader)
            val __timePlanDayList : TimePlanDayVo?
            if (bundle.containsKey("timePlanDayList")) {
                // The check runs at run time on the class itself. A type that is neither
                // Parcelable nor Serializable cannot have been stored in a bundle, so it is
                // rejected before any read.
                if (Parcelable::class.java.isAssignableFrom(TimePlanDayVo::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimePlanDayVo::class.java)) {
                    __timePlanDayList = bundle.get("timePlanDayList") as TimePlanDayVo?
                } else {
                    throw UnsupportedOperationException(TimePlanDayVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is treated as a broken contract rather than
                // as a default, because the property is non-null.
                if (__timePlanDayList == null) {
                    throw IllegalArgumentException("Argument \"timePlanDayList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timePlanDayList\" is missing and does not have an android:defaultValue")
            }
            val __timePlanWeekList : TimePlanWeekVo?
            if (bundle.containsKey("timePlanWeekList")) {
                if (Parcelable::class.java.isAssignableFrom(TimePlanWeekVo::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimePlanWeekVo::class.java)) {
                    __timePlanWeekList = bundle.get("timePlanWeekList") as TimePlanWeekVo?
                } else {
                    throw UnsupportedOperationException(TimePlanWeekVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__timePlanWeekList == null) {
                    throw IllegalArgumentException("Argument \"timePlanWeekList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timePlanWeekList\" is missing and does not have an android:defaultValue")
            }
            val __planType : TimePlanType?
            if (bundle.containsKey("planType")) {
                // Uses the same read, cast and null check as the two lists above, applied to the
                // plan type.
                if (Parcelable::class.java.isAssignableFrom(TimePlanType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TimePlanType::class.java)) {
                    __planType = bundle.get("planType") as TimePlanType?
                } else {
                    throw UnsupportedOperationException(TimePlanType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__planType == null) {
                    throw IllegalArgumentException("Argument \"planType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"planType\" is missing and does not have an android:defaultValue")
            }
            val __isVolumePlan : Boolean
            // This is the only optional argument: a missing key yields false, so callers that omit
            // it get a non-volume plan.
            if (bundle.containsKey("isVolumePlan")) {
                __isVolumePlan = bundle.getBoolean("isVolumePlan")
            } else {
                __isVolumePlan = false
            }
            // Reached only when all three required values were found and none was null.
            return TimePlanContentFragmentArgs(__timePlanDayList, __timePlanWeekList, __planType, __isVolumePlan)
        }
    }
}
