/*
 * Holds the two required navigation arguments for the program detail screen, a PageVo and a
 * ProgramInfoVo, and rebuilds them from a Bundle. fromBundle checks each key in turn and throws
 * when a key is absent or maps to null, so every built instance has both values. equals, hashCode
 * and toString use just these two fields, which gives the class data-class-like value semantics.
 */
package app.ui.program.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.PageVo
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

class ProgramDetailFragmentArgs(
        val page: PageVo,
        val programInfo: ProgramInfoVo
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using is means an instance of a subclass never
        // equals an instance of this class.
        if (other?.javaClass != javaClass) return false

        other as ProgramDetailFragmentArgs

        if (page != other.page) return false
        if (programInfo != other.programInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = page.hashCode()
        // Standard 31-multiplier mix: a page hash of 1 and a programInfo hash of 2 give 31*1+2 =
        // 33.
        result = 31 * result + programInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProgramDetailFragmentArgs(page=" + this.page + ", programInfo=" + this.programInfo + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramDetailFragmentArgs {
            // The class loader is set before any get call so parcelled values of the app's own
            // classes can be unmarshalled.
            bundle.classLoader = ProgramDetailFragmentArgs::class.java.classLoader
            val __page: PageVo
            if (!bundle.containsKey("page")) {
                throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
            } else {
                // This check depends only on the declared type, not on the bundle; a type that is
                // neither Parcelable nor Serializable cannot be carried at all.
                if (Parcelable::class.java.isAssignableFrom(PageVo::class.java) || Serializable::class.java.isAssignableFrom(PageVo::class.java)) {
                    // A key that is present but mapped to null still throws, because the field is
                    // non-nullable.
                    __page = bundle.get("page") as PageVo? ?: throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PageVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            val __programInfo: ProgramInfoVo
            if (!bundle.containsKey("programInfo")) {
                throw IllegalArgumentException("Required argument \"programInfo\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java) || Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
                    __programInfo = bundle.get("programInfo") as ProgramInfoVo? ?: throw IllegalArgumentException("Argument \"programInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ProgramInfoVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return ProgramDetailFragmentArgs(__page, __programInfo)
        }
    }

}
