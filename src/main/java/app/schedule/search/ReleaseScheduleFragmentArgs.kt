/*
 * Reads the release screen's navigation arguments from a Bundle and throws
 * IllegalArgumentException when either key is absent.
 */
package app.schedule.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReleaseScheduleFragmentArgs(
    val scheduleId: Int,
    val scheduleName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReleaseScheduleFragmentArgs {
            // containsKey is checked first because getInt returns 0 for a missing key, and that 0
            // would pass as a real id.
            if (!bundle.containsKey("scheduleId")) {
                throw IllegalArgumentException("Required argument \"scheduleId\" is missing and does not have an android:defaultValue")
            }
            val scheduleId = bundle.getInt("scheduleId")
            if (!bundle.containsKey("scheduleName")) {
                throw IllegalArgumentException("Required argument \"scheduleName\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null still fails, with its own message.
            val scheduleName = bundle.getString("scheduleName")
                ?: throw IllegalArgumentException("Argument \"scheduleName\" is marked as non-null but was passed a null value.")
            return ReleaseScheduleFragmentArgs(scheduleId, scheduleName)
        }
    }
}
