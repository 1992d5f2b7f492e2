/*
 * Builds navigation actions from the schedule edit screen to four destinations: loop play
 * settings, day content, week content and release. Each companion factory wraps its arguments in a
 * private data class implementing NavDirections. Its actionId names the navigation action, and its
 * arguments getter packs the values into a new Bundle each time it is read. Object arguments are
 * stored as Parcelable or Serializable depending on which interface their class implements,
 * checked by reflection on every read. A class implementing neither makes the getter throw.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.DayScheduleVo
import com.hikvision.ralrato.obj.vo.schedule.LoopScheduleVo
import com.hikvision.ralrato.obj.vo.schedule.WeekScheduleVo
import java.io.Serializable

class ScheduleEditDirections {
    companion object {
        /**
         * Callers see only NavDirections, so the concrete action classes stay private to
         * ScheduleEditDirections.
         */
        fun actionToLoopPlayScheduleSetting(loopParam: LoopScheduleVo): NavDirections {
            return ActionToLoopPlayScheduleSettingFragment(loopParam)
        }

        fun actionToScheduleContent(dayScheduleVo: DayScheduleVo): NavDirections {
            return ActionToScheduleContentFragment(dayScheduleVo)
        }

        fun actionToScheduleWeekContent(weekScheduleVo: WeekScheduleVo): NavDirections {
            return ActionToScheduleWeekContentFragment(weekScheduleVo)
        }

        /**
         * The name is passed as given; as a non-null Kotlin String parameter it cannot be null
         * here.
         */
        fun actionToReleaseSchedule(scheduleId: Int, scheduleName: String): NavDirections {
            return ActionToReleaseScheduleFragment(scheduleId, scheduleName)
        }
    }

    private data class ActionToLoopPlayScheduleSettingFragment(
        val loopParam: LoopScheduleVo
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_loopPlayScheduleSettingFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a class implementing both is stored with
                // putParcelable. An enum type lands in the Serializable branch because
                // java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(LoopScheduleVo::class.java)) {
                    result.putParcelable("loopParam", loopParam as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoopScheduleVo::class.java)) {
                    result.putSerializable("loopParam", loopParam as Serializable)
                } else {
                    // Thrown from the getter, so the failure shows up when arguments is read, not
                    // when the action object is created.
                    throw UnsupportedOperationException(
                        LoopScheduleVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ActionToScheduleContentFragment(
        val dayScheduleVo: DayScheduleVo
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_scheduleContentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DayScheduleVo::class.java)) {
                    // The receiving side must read the key dayScheduleVo. Branch order matches the
                    // loop settings action.
                    result.putParcelable("dayScheduleVo", dayScheduleVo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DayScheduleVo::class.java)) {
                    result.putSerializable("dayScheduleVo", dayScheduleVo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DayScheduleVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ActionToScheduleWeekContentFragment(
        val weekScheduleVo: WeekScheduleVo
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_scheduleWeekContentFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(WeekScheduleVo::class.java)) {
                    // Stored under weekScheduleVo, with the same Parcelable-then-Serializable
                    // order.
                    result.putParcelable("weekScheduleVo", weekScheduleVo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WeekScheduleVo::class.java)) {
                    result.putSerializable("weekScheduleVo", weekScheduleVo as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        WeekScheduleVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class ActionToReleaseScheduleFragment(
        val scheduleId: Int,
        val scheduleName: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_releaseScheduleFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Int and String values need no type check and go straight into the Bundle under
                // scheduleId and scheduleName.
                result.putInt("scheduleId", scheduleId)
                result.putString("scheduleName", scheduleName)
                return result
            }
    }
}
