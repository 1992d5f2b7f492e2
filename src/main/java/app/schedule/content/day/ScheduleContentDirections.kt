/*
 * Builds the NavDirections object for the action to the add-program-time screen. It carries the
 * day's span list, the span being added or edited and the screen type. Both the outer constructor
 * and the action class are private, so Factory.newAction is the entry point. The navigation
 * component then reads actionId and arguments from the returned object.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import java.io.Serializable
import java.util.Arrays

class ScheduleContentDirections private constructor() {
  private data class ActionToAddProgramTime(
    val playScheduleSpanList: Array<PlayScheduleSpan>,
    val playScheduleSpan: PlayScheduleSpan,
    val screenType: ScheduleScreenType
  ) : NavDirections{

    override val actionId get() = R.id.action_scheduleContentFragment_to_addProgramTimeFragment

    /**
     * The getter builds a new Bundle on every read, and these three key strings must match the
     * names the destination reads its arguments under.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putParcelableArray("playScheduleSpanList", this.playScheduleSpanList)
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable. A type implementing neither fails only here, when arguments is read, not
      // when the action is created.
      if (Parcelable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
        result.putParcelable("playScheduleSpan", this.playScheduleSpan as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
        result.putSerializable("playScheduleSpan", this.playScheduleSpan as Serializable)
      } else {
        throw UnsupportedOperationException(PlayScheduleSpan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // An enum type that doesn't implement Parcelable still lands in the Serializable branch,
      // since every Java enum is Serializable.
      if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
        result.putParcelable("screenType", this.screenType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
        result.putSerializable("screenType", this.screenType as Serializable)
      } else {
        throw UnsupportedOperationException(ScheduleScreenType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionToAddProgramTime

      // The span list is compared by reference, not by content.
      if (playScheduleSpanList != other.playScheduleSpanList) return false
      if (playScheduleSpan != other.playScheduleSpan) return false
      if (screenType != other.screenType) return false

      return true
    }

    /**
     * The array part hashes by content while equals compares the array by reference. The same
     * instance always gives the same hash, so equal actions keep equal hash codes.
     */
    override fun hashCode(): Int {
      var result = Arrays.hashCode(playScheduleSpanList)
      result = 31 * result + playScheduleSpan.hashCode()
      result = 31 * result + screenType.hashCode()
      return result
    }

    override fun toString(): String {
      return "ActionScheduleContentFragmentToAddProgramTimeFragment(playScheduleSpanList=${Arrays.toString(playScheduleSpanList)}, playScheduleSpan=${playScheduleSpan}, screenType=${screenType})"
    }

  }

  companion object Factory {
    fun newAction(
      playScheduleSpanList: Array<PlayScheduleSpan>,
      playScheduleSpan: PlayScheduleSpan,
      screenType: ScheduleScreenType
    ): NavDirections = ActionToAddProgramTime(playScheduleSpanList, playScheduleSpan,
        screenType)

  }
}
