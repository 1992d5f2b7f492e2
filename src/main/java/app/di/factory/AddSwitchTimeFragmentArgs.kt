/*
 * Rebuilds the span editor's arguments from a navigation Bundle: fromBundle delegates to
 * parseBundle, which reads the span list and the edited span as required values and isVolumePlan
 * as optional. A missing or null required value raises IllegalArgumentException before any object
 * is built, so the screen never receives a partial set.
 */
package app.di.factory

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.util.ViewUtils
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import java.io.Serializable

data class AddSwitchTimeFragmentArgs(
    @JvmField val switchSpanList: Array<PlayScheduleSpan>,
    @JvmField val switchSpan: PlayScheduleSpan,
    @JvmField val isVolumePlan: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSwitchTimeFragmentArgs =
            parseBundle(bundle)

        fun parseBundle(bundle: Bundle): AddSwitchTimeFragmentArgs {
            val switchSpanList: Array<PlayScheduleSpan>
            if (ViewUtils.hasBundleKey(AddSwitchTimeFragmentArgs::class.java, bundle, "switchSpanList")) {
                // Each element of the parcelable array is cast to PlayScheduleSpan, so an element
                // of another type raises ClassCastException.
                switchSpanList =
                    bundle.getParcelableArray("switchSpanList")?.map { it as PlayScheduleSpan }?.toTypedArray()
                        ?: throw IllegalArgumentException("Argument \"switchSpanList\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"switchSpanList\" is missing and does not have an android:defaultValue")
            }
            val switchSpan: PlayScheduleSpan
            if (bundle.containsKey("switchSpan")) {
                // This class check gives the same result on every call. If PlayScheduleSpan is
                // neither Parcelable nor Serializable, every parse fails with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PlayScheduleSpan::class.java) || Serializable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
                    // The cast binds before the elvis operator, so a stored null reaches the
                    // throw, while a stored value of another type raises ClassCastException.
                    switchSpan =
                        bundle.get("switchSpan") as PlayScheduleSpan? ?: throw IllegalArgumentException("Argument \"switchSpan\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ViewUtils.appendClassName(
                            PlayScheduleSpan::class.java,
                            StringBuilder(),
                            " must implement Parcelable or Serializable or must be an Enum."
                        )
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"switchSpan\" is missing and does not have an android:defaultValue")
            }
            // An absent isVolumePlan key yields false, matching the constructor default.
            return AddSwitchTimeFragmentArgs(
                switchSpanList,
                switchSpan,
                if (bundle.containsKey("isVolumePlan")) bundle.getBoolean("isVolumePlan") else false
            )
        }
    }
}
