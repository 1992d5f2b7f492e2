/*
 * Builds the two navigation requests that leave the input screen: one to activation with a device,
 * and one straight to registration with a device and an optional password. Each action is a
 * private data class that exposes only its action id and a Bundle of arguments. Callers create
 * them through the companion factories, since the outer class has no instances.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import java.io.Serializable

class InputTerminalFragmentDirections private constructor() {
    private data class ActionToActiveTerminal(
            val device: SadpDevice
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_inputTerminalFragment_to_activeTerminalFragment

        /**
         * Prefers Parcelable over Serializable when both apply. If the class supports neither,
         * reading arguments throws, while building the action itself does not.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                result.putParcelable("device", this.device as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                result.putSerializable("device", this.device as Serializable)
            } else {
                throw UnsupportedOperationException(SadpDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun toString(): String =
                "ActionInputTerminalFragmentToActiveTerminalFragment(device=$device)"
    }

    private data class ActionToRegisterTerminal(
            val device: SadpDevice,
            val password: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_inputTerminalFragment_to_registerTerminalFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                result.putParcelable("device", this.device as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                result.putSerializable("device", this.device as Serializable)
            } else {
                throw UnsupportedOperationException(SadpDevice::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null password is stored under the key as null rather than left out, so the key is
            // present either way.
            result.putString("password", this.password)
            return result
        }

        override fun toString(): String =
                "ActionInputTerminalFragmentToRegisterTerminalFragment(device=$device, password=$password)"
    }

    companion object {
        /**
         * Returned as NavDirections, so callers see only the action id and the arguments.
         */
        @JvmStatic
        fun toActiveTerminal(device: SadpDevice): NavDirections = ActionToActiveTerminal(device)

        /**
         * Unlike the same action built from the activation screen, this one accepts a null
         * password.
         */
        @JvmStatic
        fun toRegisterTerminal(device: SadpDevice, password: String?): NavDirections = ActionToRegisterTerminal(device, password)
    }
}
