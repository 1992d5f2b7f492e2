/*
 * Navigation arguments for the picture setting screen, carrying one picture program. fromBundle
 * reads the program from a Bundle and rejects a missing key, a null value, or a type that is
 * neither Parcelable nor Serializable. Equality, hashing and the text form depend only on that
 * program.
 */
package app.inject.services.playback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.util.ViewUtils
import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import java.io.Serializable

data class PictureSettingArgs(
    val pictureProgramVo: PicturesProgramVo?) : NavArgs {

    /**
     * Two args are equal when their programs are equal, including when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureSettingArgs) {
            return false
        }

        return this.pictureProgramVo == other.pictureProgramVo
    }

    override fun hashCode(): Int {
        // A null program hashes to 0.
        return this.pictureProgramVo?.hashCode() ?: 0
    }

    override fun toString(): String {
        return ViewUtils.newBuilder("PictureProgramSettingFragmentArgs(pictureProgramVo=")
            .append(this.pictureProgramVo)
            .append(")")
            .toString()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PictureSettingArgs {
            if (ViewUtils.containsArgument(PictureSettingArgs::class.java, bundle, "pictureProgramVo")) {
                // Checks that the program type can be held as Parcelable or Serializable before it
                // is read from the bundle.
                if (!Parcelable::class.java.isAssignableFrom(PicturesProgramVo::class.java) && !Serializable::class.java.isAssignableFrom(PicturesProgramVo::class.java)) {
                    throw UnsupportedOperationException(ViewUtils.appendClassName(PicturesProgramVo::class.java, StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."))
                } else {
                    // The key is present, but its value can still be null.
                    val pictureProgramVo = bundle.get("pictureProgramVo") as PicturesProgramVo?

                    return if (pictureProgramVo == null) {
                        throw IllegalArgumentException("Argument \"pictureProgramVo\" is marked as non-null but was passed a null value.")
                    } else {
                        PictureSettingArgs(pictureProgramVo)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"pictureProgramVo\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
