/*
 * Rebuilds the text program settings fragment's navigation argument from a Bundle, requiring a
 * non-null TxtProgramVo under the key "txtProgramVo". A missing key or a null value throws
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.inject.services

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import java.io.Serializable

data class TxtProgramSettingFragmentArgs(val txtProgramVo: TxtProgramVo) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): TxtProgramSettingFragmentArgs {
            // The class loader is set before reading so the bundle can unmarshal the stored vo
            // into its own class.
            bundle.classLoader = TxtProgramSettingFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("txtProgramVo")) {
                if (Parcelable::class.java.isAssignableFrom(TxtProgramVo::class.java) || Serializable::class.java.isAssignableFrom(TxtProgramVo::class.java)) {
                    val txtProgramVo = (bundle.get("txtProgramVo") as TxtProgramVo?
                        ?: throw IllegalArgumentException("Argument \"txtProgramVo\" is marked as non-null but was passed a null value."))
                    TxtProgramSettingFragmentArgs(txtProgramVo)
                } else throw UnsupportedOperationException(
                    TxtProgramVo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else throw IllegalArgumentException("Required argument \"txtProgramVo\" is missing and does not have an android:defaultValue")
        }
    }
}
