/*
 * Reads the required videoProgramVo argument of the video program settings screen out of a Bundle.
 * It rejects a missing key, a null value, or a class that is neither Parcelable nor Serializable.
 */
package app.inject.services.playback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import java.io.Serializable

data class VideoProgramSettingFragmentArgs(
  val videoProgramVo: VideosProgramVo
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoProgramSettingFragmentArgs {
      // The class loader is set first so that Parcelable values can be unmarshalled with this
      // app's classes.
      bundle.classLoader = VideoProgramSettingFragmentArgs::class.java.classLoader
      val __videoProgramVo : VideosProgramVo?
      if (bundle.containsKey("videoProgramVo")) {
        if (Parcelable::class.java.isAssignableFrom(VideosProgramVo::class.java) ||
            Serializable::class.java.isAssignableFrom(VideosProgramVo::class.java)) {
          // The raw value is cast back to VideosProgramVo; a value of some other type would fail
          // here with ClassCastException.
          __videoProgramVo = bundle.get("videoProgramVo") as VideosProgramVo?
          if (__videoProgramVo == null) {
            throw IllegalArgumentException("Argument \"videoProgramVo\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(VideosProgramVo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // The argument has no default, so a bundle without the key always throws
        // IllegalArgumentException.
        throw IllegalArgumentException("Required argument \"videoProgramVo\" is missing and does not have an android:defaultValue")
      }
      return VideoProgramSettingFragmentArgs(__videoProgramVo)
    }
  }
}
