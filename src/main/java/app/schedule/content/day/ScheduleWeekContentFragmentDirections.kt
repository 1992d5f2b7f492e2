/*
 * Builds the navigation action from the week content screen to the add-program-time screen. The
 * action packs a span list, one span and a screen type into a Bundle. The arguments getter picks
 * Parcelable or Serializable storage for each value by its declared class. It throws
 * UnsupportedOperationException when a class is neither. Callers obtain the action through create.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import java.io.Serializable

class ScheduleWeekContentFragmentDirections private constructor() {
  /**
   * As a data class, equality compares the span list by array reference, not by its elements.
   */
  data class ActionScheduleWeekContentFragmentToAddProgramTimeFragment(
    val playScheduleSpanList: Array<PlayScheduleSpan>?,
    val playScheduleSpan: PlayScheduleSpan?,
    val screenType: ScheduleScreenType?,
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_scheduleWeekContentFragment_to_addProgramTimeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The list is stored as a Parcelable array under playScheduleSpanList; a null list is
        // stored as null.
        result.putParcelableArray("playScheduleSpanList", this.playScheduleSpanList)
        // The branch depends only on the declared class, so every instance takes the same path
        // whatever the span's value.
        if (Parcelable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
          result.putParcelable("playScheduleSpan", this.playScheduleSpan as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
          result.putSerializable("playScheduleSpan", this.playScheduleSpan as Serializable)
        } else {
          throw UnsupportedOperationException(PlayScheduleSpan::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same class-based choice is made for the screen type, which is stored under the
        // screenType key.
        if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
          result.putParcelable("screenType", this.screenType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
          result.putSerializable("screenType", this.screenType as Serializable)
        } else {
          throw UnsupportedOperationException(ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Wraps the three values unchanged; the Bundle is built only when arguments is read.
     */
    fun create(
      playScheduleSpanList: Array<PlayScheduleSpan>?,
      playScheduleSpan: PlayScheduleSpan?,
      screenType: ScheduleScreenType?,
    ): NavDirections = ActionScheduleWeekContentFragmentToAddProgramTimeFragment(
        playScheduleSpanList = playScheduleSpanList, playScheduleSpan = playScheduleSpan,
        screenType = screenType)
  }
}
