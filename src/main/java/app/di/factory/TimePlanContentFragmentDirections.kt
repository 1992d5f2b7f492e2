/*
 * Builds the navigation action from the time-plan content screen to the add-switch-time screen.
 * The companion factory wraps the span array, the optional span and the volume flag in a private
 * NavDirections object. That object supplies the action id and packs those values into a fresh
 * Bundle each time its arguments are read.
 */
package app.di.factory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import java.io.Serializable

class TimePlanContentFragmentDirections {
    companion object {
        fun actionTimePlanContentFragmentToAddSwitchTimeFragment(
                switchSpanList: Array<PlayScheduleSpan>,
                switchSpan: PlayScheduleSpan?,
                isVolumePlan: Boolean
        ): NavDirections = TimePlanContentFragmentToAddSwitchTimeFragment(switchSpanList, switchSpan, isVolumePlan)
    }

    private data class TimePlanContentFragmentToAddSwitchTimeFragment(
        val switchSpanList: Array<PlayScheduleSpan>,
        val switchSpan: PlayScheduleSpan?,
        val isVolumePlan: Boolean
    ) : NavDirections {
        /**
         * Resource id of the navigation action declared for this transition.
         */
        override val actionId: Int get() = R.id.timePlanContentFragment_to_AddSwitchTimeFragment

        override val arguments: Bundle get() {
            val __outBundle = Bundle()
            __outBundle.putParcelableArray("switchSpanList", this.switchSpanList)
            // Picks the bundle method from the span class's interface at run time. A null span is
            // still put under the key, as a null value.
            if (Parcelable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
                __outBundle.putParcelable("switchSpan", this.switchSpan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
                __outBundle.putSerializable("switchSpan", this.switchSpan as Serializable?)
            } else {
                throw UnsupportedOperationException(PlayScheduleSpan::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            __outBundle.putBoolean("isVolumePlan", this.isVolumePlan)
            return __outBundle
        }
    }
}
