/*
 * Holds the one program-info argument of the template chooser and rebuilds it from a navigation
 * Bundle. fromBundle reads the "newProgramInfo" key and accepts the value only if its type is
 * Parcelable or Serializable. It throws IllegalArgumentException when the key is absent or its
 * value is null. Equality and hashing rest on that single value alone.
 */
package app.inject.providers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo
import java.io.Serializable

/**
 * Navigation arguments of ChooseTemplateFragment.
 */
class ChooseTemplateFragmentArgs (
    @JvmField val programInfo: ProgramInfoVo
) : NavArgs {
    override fun hashCode(): Int {
        return this.programInfo.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ChooseTemplateFragmentArgs &&
                    this.programInfo == other.programInfo
    }

    /**
     * The label is the Bundle key "newProgramInfo", not the property name.
     */
    override fun toString(): String {
        return StringBuilder("ChooseTemplateFragmentArgs(")
            .append("newProgramInfo=").append(programInfo)
            .append(")")
            .toString()
    }

    companion object {
        /** Creates an instance from a [Bundle] for reading navigation arguments. */
        @Throws(IllegalArgumentException::class, UnsupportedOperationException::class)
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseTemplateFragmentArgs {
            // The class loader is set before reading so the Bundle can unpack the custom
            // ProgramInfoVo class.
            bundle.classLoader = ChooseTemplateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("newProgramInfo")) {
                throw IllegalArgumentException("Required argument \"newProgramInfo\" is missing and does not have an android:defaultValue")
            }
            // Both branches read the same key with the same cast. The interface check only decides
            // whether the type can be carried at all, and throws UnsupportedOperationException if
            // it cannot.
            val programInfo: ProgramInfoVo? = if (Parcelable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
                bundle.get("newProgramInfo") as ProgramInfoVo? }
            else if (Serializable::class.java.isAssignableFrom(ProgramInfoVo::class.java)) {
                bundle.get("newProgramInfo") as ProgramInfoVo?
            } else {
                throw UnsupportedOperationException(ProgramInfoVo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected separately from a missing key.
            if (programInfo == null) {
                throw IllegalArgumentException("Argument \"newProgramInfo\" is marked as non-null but was passed a null value.")
            }
            return ChooseTemplateFragmentArgs(programInfo)
        }
    }
}
