/*
 * Builds the navigation action to the program search screen. The companion factory returns a
 * private NavDirections data class carrying the screen type, selected programs and maximum size.
 * Its arguments getter writes them into a new Bundle under the same keys that
 * SelectProgramFragmentArgs.fromBundle reads.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import java.io.Serializable

class SelectProgramDirections {
    companion object {
        fun actionToSelectProgramSearch(
            screenType: ScheduleScreenType,
            selectedPrograms: Array<SelectedProgramVo>,
            maxSize: Int
        ): NavDirections {
            // selectedPrograms is stored in the selectedProgramList property, so the Bundle key
            // differs from the factory's parameter name.
            return ActionToSelectProgramSearchFragment(
                screenType,
                selectedPrograms,
                maxSize
            )
        }
    }

    private data class ActionToSelectProgramSearchFragment(
        val screenType: ScheduleScreenType,
        val selectedProgramList: Array<SelectedProgramVo>,
        val maxSize: Int
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_selectProgramSearchFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first; an enum ScheduleScreenType would be stored with
                // putSerializable.
                if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                    result.putParcelable("screenType", screenType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                    result.putSerializable("screenType", screenType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // No type check is needed, because putParcelableArray only accepts this array if
                // SelectedProgramVo is already Parcelable.
                result.putParcelableArray("selectedProgramList", selectedProgramList)
                result.putInt("maxSize", maxSize)
                return result
            }

    }
}
