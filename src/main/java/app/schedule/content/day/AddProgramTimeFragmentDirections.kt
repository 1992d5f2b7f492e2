/*
 * Builds the navigation action from the add-program-time screen to the program picker. The factory
 * wraps the screen type, the currently selected programs and a maximum count. It returns them as a
 * NavDirections. Its arguments getter writes them into a new Bundle under "screenType",
 * "selectedProgramList" and "maxSize" each time it is read.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import java.io.Serializable

class AddProgramTimeFragmentDirections private constructor() {
    /**
     * equals on this data class compares selectedProgramList by array reference, not by contents.
     */
    data class ActionAddProgramTimeFragmentToSelectProgramFragment(
        val screenType: ScheduleScreenType,
        val selectedProgramList: Array<SelectedProgramVo>,
        val maxSize: Int
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_addProgramTimeFragment_to_selectProgramFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is preferred. A Serializable-only type, which includes every Kotlin enum,
            // is stored with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The array is stored as-is, without copying, as a Parcelable array.
            result.putParcelableArray("selectedProgramList", this.selectedProgramList)
            // maxSize is written without any range check, so zero or negative values pass through
            // unchanged.
            result.putInt("maxSize", this.maxSize)
            return result
        }
    }

    companion object {
        /**
         * The factory hides the concrete action class behind the NavDirections return type.
         */
        fun actionToSelectProgramFragment(
            screenType: ScheduleScreenType,
            selectedProgramList: Array<SelectedProgramVo>,
            maxSize: Int
        ): NavDirections = ActionAddProgramTimeFragmentToSelectProgramFragment(screenType,
                selectedProgramList, maxSize)
    }
}
