/*
 * Rebuilds the one required navigation argument, a LoopScheduleVo stored under "loopParam", from a
 * Bundle into an immutable data class. fromBundle checks three things in order: the key is
 * present, the type can be carried in a Bundle, and the value is non-null. The first check that
 * fails throws, so no partly filled object is ever returned.
 */
package app.injection.singleton

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.LoopScheduleVo
import java.io.Serializable

data class LoopPlayScheduleSettingFragmentArgs(
    val loopParam: LoopScheduleVo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoopPlayScheduleSettingFragmentArgs {
            // The class loader is set before any read so that Bundle can find app classes such as
            // LoopScheduleVo when it unparcels them.
            bundle.classLoader = LoopPlayScheduleSettingFragmentArgs::class.java.classLoader
            val __loopParam : LoopScheduleVo?
            if (bundle.containsKey("loopParam")) {
                // The check tests the declared class, not the stored value, so it gives the same
                // result on every call.
                if (Parcelable::class.java.isAssignableFrom(LoopScheduleVo::class.java) ||
                            Serializable::class.java.isAssignableFrom(LoopScheduleVo::class.java)) {
                    // The cast is to a nullable type so that a stored null reaches the explicit
                    // null check below, which throws with a clearer message.
                    __loopParam = bundle.get("loopParam") as LoopScheduleVo?
                } else {
                    throw UnsupportedOperationException(LoopScheduleVo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__loopParam == null) {
                    throw IllegalArgumentException("Argument \"loopParam\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"loopParam\" is missing and does not have an android:defaultValue")
            }
            return LoopPlayScheduleSettingFragmentArgs(__loopParam)
        }
    }
}
