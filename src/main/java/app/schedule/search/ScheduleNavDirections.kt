/*
 * Defines the two navigation actions from the schedule search screen: one to release a schedule
 * and one to edit a schedule. Each action carries its arguments in a Bundle, and the companion
 * functions build them.
 */
package app.schedule.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class ScheduleNavDirections {

    data class ToReleaseScheduleAction(
        val scheduleId: Int,
        val scheduleName: String?
    ) : NavDirections {
        /**
         * These keys must match the argument names that the release destination reads;
         * scheduleName may be null.
         */
        override val arguments: Bundle get() =
            bundleOf(Pair("scheduleId", this.scheduleId), Pair("scheduleName", this.scheduleName))

        /**
         * The target screen comes from this navigation graph action id, not from the class.
         */
        override val actionId: Int get() = R.id.action_searchScheduleFragment_to_releaseScheduleFragment

        override fun toString(): String =
            "ActionSearchScheduleFragmentToReleaseScheduleFragment(scheduleId=$scheduleId, scheduleName=$scheduleName)"
    }

    data class ToScheduleEditAction(
        val id: Int
    ) : NavDirections {
        override val arguments: Bundle get() = bundleOf(Pair("id", this.id))

        override val actionId: Int get() = R.id.action_searchScheduleFragment_to_scheduleEditFragment

        override fun toString(): String = "ActionSearchScheduleFragmentToScheduleEditFragment(id=$id)"
    }

    companion object {
        /**
         * Both functions return NavDirections, so callers can pass the result straight to
         * navigate.
         */
        fun toScheduleEdit(id: Int): NavDirections = ScheduleNavDirections.ToScheduleEditAction(id)

        fun toReleaseSchedule(id: Int, name: String?): NavDirections = ScheduleNavDirections.ToReleaseScheduleAction(id, name)
    }
}
