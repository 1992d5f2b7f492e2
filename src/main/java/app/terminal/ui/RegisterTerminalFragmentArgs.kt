/*
 * Builds the register screen's navigation arguments from a Bundle. fromBundle checks that both
 * keys exist and that the device is present and non-null. It reads the password, which may be
 * null, and returns the pair.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.dto.SadpDevice
import java.io.Serializable

data class RegisterTerminalFragmentArgs(
    val device: SadpDevice,
    val password: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterTerminalFragmentArgs {
            // Sets the class loader before reading, so the SadpDevice stored in the bundle can be
            // rebuilt from its Parcelable or Serializable form.
            bundle.setClassLoader(RegisterTerminalFragmentArgs::class.java.classLoader)
            val __device: SadpDevice?
            if (bundle.containsKey("device")) {
                // Guards the cast: a device type that is neither Parcelable nor Serializable
                // throws UnsupportedOperationException instead.
                if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java) || Serializable::class.java.isAssignableFrom(
                        SadpDevice::class.java
                    )
                ) {
                    __device = bundle.get("device") as SadpDevice?
                } else {
                    throw UnsupportedOperationException(SadpDevice::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because device is non-null in
                // the result.
                if (__device == null) {
                    throw IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            // The key must be present, but its value may be null. A bundle holding password = null
            // gives a null password, while a bundle without the key throws.
            val __password: String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            return RegisterTerminalFragmentArgs(__device, __password)
        }
    }
}
