/*
 * Reads the one required weekScheduleVo navigation argument from a Bundle into a data class. It
 * fails fast if the argument is missing, null or of a type a Bundle can't carry.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.WeekScheduleVo
import java.io.Serializable

data class ScheduleWeekContentFragmentArgs(
  val weekScheduleVo: WeekScheduleVo
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScheduleWeekContentFragmentArgs {
      // Set first so the bundle can unmarshal app classes such as WeekScheduleVo with this class's
      // loader.
      bundle.classLoader = ScheduleWeekContentFragmentArgs::class.java.classLoader
      val tmpWeekScheduleVo : WeekScheduleVo?
      if (bundle.containsKey("weekScheduleVo")) {
        if (Parcelable::class.java.isAssignableFrom(WeekScheduleVo::class.java) ||
            Serializable::class.java.isAssignableFrom(WeekScheduleVo::class.java)) {
          tmpWeekScheduleVo = bundle.get("weekScheduleVo") as WeekScheduleVo?
        } else {
          throw UnsupportedOperationException(WeekScheduleVo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected like a missing key, with
        // IllegalArgumentException.
        if (tmpWeekScheduleVo == null) {
          throw IllegalArgumentException("Argument \"weekScheduleVo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"weekScheduleVo\" is missing and does not have an android:defaultValue")
      }
      return ScheduleWeekContentFragmentArgs(tmpWeekScheduleVo)
    }
  }
}
