/*
 * Holds the one required navigation argument for the activation screen, a device, and rebuilds it
 * from a Bundle. fromBundle checks that the key exists, that the device type can be stored in a
 * Bundle and that the stored value is not null, and throws if any check fails. Equality and
 * hashing depend only on device.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.dto.SadpDevice
import java.io.Serializable

class ActiveTerminalFragmentArgs(
        val device: SadpDevice
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveTerminalFragmentArgs) return false

        if (device != other.device) return false

        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }

    override fun toString(): String {
        return "ActiveTerminalFragmentArgs(device=$device)"
    }

    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActiveTerminalFragmentArgs {
            // Set before get so that a Parcelable device can be unparceled with this class's
            // loader.
            bundle.classLoader = ActiveTerminalFragmentArgs::class.java.classLoader
            val __device: SadpDevice?
            if (bundle.containsKey("device")) {
                // The check looks at the class, not the value, so it gives the same answer on
                // every call.
                if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java) || Serializable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                    __device = bundle.get("device") as SadpDevice?
                } else {
                    throw UnsupportedOperationException(SadpDevice::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"device\" is missing and does not have an android:defaultValue")
            }
            if (__device == null) {
                throw  IllegalArgumentException("Argument \"device\" is marked as non-null but was passed a null value.")
            }
            return ActiveTerminalFragmentArgs(__device)
        }
    }
}
