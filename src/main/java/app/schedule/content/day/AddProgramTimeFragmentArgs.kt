/*
 * Reads the three required arguments of the add-program-time screen from a Bundle: an array of
 * play schedule spans, a single span, and a screen type. Each is checked in turn for presence and
 * non-null, and the first failure throws. The constructor therefore only ever receives complete
 * values. The array is read with getParcelableArray, while the single span and the screen type go
 * through the generic get after a class check.
 */
package app.schedule.content.day

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.obj.vo.schedule.ScheduleScreenType
import java.io.Serializable

data class AddProgramTimeFragmentArgs(
    val playScheduleSpanList: Array<PlayScheduleSpan>,
    val playScheduleSpan: PlayScheduleSpan,
    val screenType: ScheduleScreenType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddProgramTimeFragmentArgs {
            // Setting the class loader first lets Bundle unparcel PlayScheduleSpan and
            // ScheduleScreenType when the values are read below.
            bundle.classLoader = AddProgramTimeFragmentArgs::class.java.classLoader
            val __playScheduleSpanList : Array<PlayScheduleSpan>?
            if (bundle.containsKey("playScheduleSpanList")) {
                // getParcelableArray returns Parcelable[], so each element is cast and copied into
                // a new typed array. For example, a stored array of three spans becomes a new
                // Array<PlayScheduleSpan> of size 3. An element of any other type throws
                // ClassCastException. An empty stored array gives an empty result, which passes
                // the null check.
                __playScheduleSpanList = bundle.getParcelableArray("playScheduleSpanList")
                        ?.map { it as PlayScheduleSpan }?.toTypedArray()
                // Null here means the key maps to null or to a value that Bundle could not return
                // as a Parcelable array.
                if (__playScheduleSpanList == null) {
                    throw IllegalArgumentException("Argument \"playScheduleSpanList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playScheduleSpanList\" is missing and does not have an android:defaultValue")
            }
            val __playScheduleSpan : PlayScheduleSpan?
            if (bundle.containsKey("playScheduleSpan")) {
                // The check is on the declared class. If it passes, bundle.get returns Any? and
                // the cast below throws ClassCastException when the key holds an unrelated type.
                if (Parcelable::class.java.isAssignableFrom(PlayScheduleSpan::class.java) ||
                            Serializable::class.java.isAssignableFrom(PlayScheduleSpan::class.java)) {
                    // The nullable cast lets a stored null fall through to the explicit null check
                    // rather than fail inside the cast.
                    __playScheduleSpan = bundle.get("playScheduleSpan") as PlayScheduleSpan?
                } else {
                    throw UnsupportedOperationException(PlayScheduleSpan::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__playScheduleSpan == null) {
                    throw IllegalArgumentException("Argument \"playScheduleSpan\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"playScheduleSpan\" is missing and does not have an android:defaultValue")
            }
            val __screenType : ScheduleScreenType?
            if (bundle.containsKey("screenType")) {
                if (Parcelable::class.java.isAssignableFrom(ScheduleScreenType::class.java) ||
                            Serializable::class.java.isAssignableFrom(ScheduleScreenType::class.java)) {
                    // Same pattern as the span: a nullable cast, then an explicit null check with
                    // a named message.
                    __screenType = bundle.get("screenType") as ScheduleScreenType?
                } else {
                    throw UnsupportedOperationException(ScheduleScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__screenType == null) {
                    throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
            }
            // Only reached once all three values have passed their presence and null checks.
            return AddProgramTimeFragmentArgs(__playScheduleSpanList, __playScheduleSpan,
                    __screenType)
        }
    }
}
