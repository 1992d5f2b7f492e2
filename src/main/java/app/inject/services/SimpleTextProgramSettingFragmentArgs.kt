/*
 * Rebuilds the settings fragment's navigation argument from a Bundle, requiring a non-null
 * SimpleTextProgramVo under the key "simpleTextVo". A missing key or a null value throws
 * IllegalArgumentException, and a value type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.inject.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.SimpleTextProgramVo
import java.io.Serializable

data class SimpleTextProgramSettingFragmentArgs(val simpleTextVo: SimpleTextProgramVo) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SimpleTextProgramSettingFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the stored vo
            // into its own class.
            bundle.classLoader = SimpleTextProgramSettingFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("simpleTextVo")) {
                if (Parcelable::class.java.isAssignableFrom(SimpleTextProgramVo::class.java) || Serializable::class.java.isAssignableFrom(SimpleTextProgramVo::class.java)) {
                    val simpleTextVo = (bundle.get("simpleTextVo") as SimpleTextProgramVo?
                        ?: throw IllegalArgumentException("Argument \"simpleTextVo\" is marked as non-null but was passed a null value."))
                    SimpleTextProgramSettingFragmentArgs(simpleTextVo)
                } else throw UnsupportedOperationException(
                    SimpleTextProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else throw IllegalArgumentException("Required argument \"simpleTextVo\" is missing and does not have an android:defaultValue")
        }
    }
}
