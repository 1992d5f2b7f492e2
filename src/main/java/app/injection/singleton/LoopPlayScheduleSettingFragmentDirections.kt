/*
 * Packs the arguments for the navigation action from the loop-play schedule settings screen to the
 * program picker. The companion factory returns a NavDirections whose actionId names the
 * destination. Its arguments getter builds a new Bundle on every read, under the keys
 * "screenType", "selectedProgramList" and "maxSize". The receiving side must read those same keys.
 */
package app.injection.singleton

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import java.io.Serializable

class LoopPlayScheduleSettingFragmentDirections private constructor() {
    /**
     * As a data class, its equals and hashCode compare the Array property by reference, so two
     * instances holding arrays with equal contents are not equal.
     */
    data class ActionLoopPlayScheduleSettingFragmentToSelectProgramFragment(
        val screenType: ScheduleScreenType,
        val selectedProgramList: Array<SelectedProgramVo>,
        val maxSize: Int
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_loopPlayScheduleSettingFragment_to_selectProgramFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried first. A type that is only Serializable, such as any Kotlin
            // enum, takes the putSerializable branch instead.
            if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                result.putParcelable("screenType", this.screenType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                result.putSerializable("screenType", this.screenType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // putParcelableArray accepts this Array<SelectedProgramVo> only because
            // SelectedProgramVo is a Parcelable subtype, which the compiler checks.
            result.putParcelableArray("selectedProgramList", this.selectedProgramList)
            result.putInt("maxSize", this.maxSize)
            return result
        }
    }

    companion object {
        /**
         * Returns the action typed as the NavDirections interface, so it can be passed straight to
         * NavController.navigate.
         */
        fun actionToSelectProgramFragment(
            screenType: ScheduleScreenType,
            selectedProgramList: Array<SelectedProgramVo>,
            maxSize: Int
        ): NavDirections = ActionLoopPlayScheduleSettingFragmentToSelectProgramFragment(screenType,
                selectedProgramList, maxSize)
    }
}
