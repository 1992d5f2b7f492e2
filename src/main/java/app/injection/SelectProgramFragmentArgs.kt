/*
 * Holds the navigation arguments of SelectProgramFragment and rebuilds them from a Bundle.
 * fromBundle requires screenType and selectedProgramList, throwing IllegalArgumentException when
 * either is absent or null. When the maxSize key is missing, it falls back to 1.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import java.io.Serializable

data class SelectProgramFragmentArgs(
    val screenType: ScheduleScreenType,
    val selectedProgramList: Array<SelectedProgramVo>,
    val maxSize: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectProgramFragmentArgs {
            // Set before any value is read, so the Bundle can unmarshal the app's own Parcelable
            // and Serializable classes.
            bundle.setClassLoader(SelectProgramFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("screenType").not()) {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException before the value is read when the type
            // implements neither interface.
            if (!Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val screenType: ScheduleScreenType = bundle["screenType"] as ScheduleScreenType? ?: throw IllegalArgumentException(
                "Argument \"screenType\" is marked as non-null but was passed a null value."
            )
            if (bundle.containsKey("selectedProgramList").not()) {
                throw IllegalArgumentException("Required argument \"selectedProgramList\" is missing and does not have an android:defaultValue")
            }
            // Each element is cast to SelectedProgramVo, so an array holding any other Parcelable
            // throws ClassCastException. An empty array is accepted and gives an empty selection.
            val selectedPrograms = (bundle.getParcelableArray("selectedProgramList")?.map {
                it as SelectedProgramVo
            }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"selectedProgramList\" is marked as non-null but was passed a null value.")
                    )
            // If the key is present, getInt returns the stored value; if it is absent, 1 is used.
            val maxSize =
                if (bundle.containsKey("maxSize")) bundle.getInt("maxSize") else 1
            return SelectProgramFragmentArgs(screenType, selectedPrograms, maxSize)
        }
    }
}
