/*
 * Reads the required webVo argument of the web-program settings screen back out of a navigation
 * Bundle through fromBundle.
 */
package app.inject.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.WebProgramVo
import java.io.Serializable

data class WebProgramSettingFragmentArgs(
    val webVo: WebProgramVo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebProgramSettingFragmentArgs {
            // The class loader is set so the Bundle can unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.classLoader = WebProgramSettingFragmentArgs::class.java.classLoader
            val __webVo : WebProgramVo?
            if (bundle.containsKey("webVo")) {
                // This only checks that the type supports one of the two interfaces; in both cases
                // the value is read with bundle.get and cast.
                if (Parcelable::class.java.isAssignableFrom(WebProgramVo::class.java) ||
                    Serializable::class.java.isAssignableFrom(WebProgramVo::class.java)) {
                    __webVo = bundle.get("webVo") as WebProgramVo?
                } else {
                    throw UnsupportedOperationException(
                        WebProgramVo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key present with a null value fails just like a missing key, but with its own
                // message.
                if (__webVo == null) {
                    throw IllegalArgumentException("Argument \"webVo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"webVo\" is missing and does not have an android:defaultValue")
            }
            return WebProgramSettingFragmentArgs(
                __webVo
            )
        }
    }
}
