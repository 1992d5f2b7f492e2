/*
 * Navigation arguments for the program search screen: a required screen type, a required array of
 * programs already selected, and an optional maximum size. fromBundle reads the keys in that order
 * and throws on the first required one that is missing or null. hashCode and toString treat the
 * array by its elements.
 */
package app.injection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import java.io.Serializable
import java.util.Arrays

class SelectProgramSearchFragmentArgs(
    val screenType: ScheduleScreenType,
    val selectedProgramList: Array<out SelectedProgramVo>,
    val maxSize: Int
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectProgramSearchFragmentArgs {
            // Bundles need a class loader that can find custom Parcelable classes, such as
            // SelectedProgramVo, before those entries can be read back.
            bundle.classLoader = SelectProgramSearchFragmentArgs::class.java.classLoader
            val _screenType: ScheduleScreenType?
            if (bundle.containsKey("screenType")) {
                // The check runs on the class at run time; if ScheduleScreenType were neither
                // Parcelable nor Serializable, an UnsupportedOperationException would be thrown
                // even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java) || Serializable::class.java.isAssignableFrom(
                        ScheduleScreenType::class.java
                    )
                ) {
                    // A key stored with a null value yields null here, which the check below
                    // rejects.
                    _screenType = bundle.get("screenType") as ScheduleScreenType?
                } else {
                    throw UnsupportedOperationException(ScheduleScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            // Rejects a screen type whose key is present but whose value is null.
            if (_screenType == null) {
                throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
            }
            val _selectedProgramList: Array<out SelectedProgramVo>?
            if (bundle.containsKey("selectedProgramList")) {
                // getParcelableArray returns Parcelable elements, so each one is cast to
                // SelectedProgramVo; an element of another type fails with ClassCastException, a
                // null array reaches the elvis throw, and an empty array is accepted as an empty
                // selection.
                _selectedProgramList = bundle.getParcelableArray("selectedProgramList")?.map { it as SelectedProgramVo }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"selectedProgramList\" is marked as non-null but was passed a " +
                            "null value.")
            } else {
                throw IllegalArgumentException("Required argument \"selectedProgramList\" is missing and does not have an android:defaultValue")
            }
            val _maxSize: Int
            // maxSize is the only optional argument; a bundle that has just screenType and
            // selectedProgramList yields maxSize 1.
            if (bundle.containsKey("maxSize")) {
                _maxSize = bundle.getInt("maxSize")
            } else {
                _maxSize = 1
            }
            return SelectProgramSearchFragmentArgs(_screenType, _selectedProgramList, _maxSize)
        }
    }

    /**
     * Checks identity, then the exact class, then each field in declaration order, returning false
     * at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SelectProgramSearchFragmentArgs
        if (screenType != other.screenType) {
            return false
        }
        if (selectedProgramList != other.selectedProgramList) {
            return false
        }
        if (maxSize != other.maxSize) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = screenType.hashCode()
        // Arrays.hashCode hashes the array by its elements; for a screen type hash h, an array
        // hash a and maxSize 3, the result is (31*h + a)*31 + 3.
        result = 31 * result + Arrays.hashCode(selectedProgramList)
        result = 31 * result + maxSize
        return result
    }

    override fun toString(): String {
        // contentToString prints the array's elements rather than its identity.
        return "SelectProgramSearchFragmentArgs(" +
                "screenType=$screenType, " +
                "selectedProgramList=${selectedProgramList.contentToString()}, " +
                "maxSize=$maxSize)"
    }
}
