/*
 * Builds the navigation request that leads from the activation screen to registration and carries
 * a device and a password. Callers can get one only through toRegisterTerminal, because the outer
 * class cannot be instantiated.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import java.io.Serializable

class ActiveTerminalFragmentDirections private constructor() {
    private data class ActionToRegisterTerminal(
            val device: SadpDevice,
            val password: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_activeTerminalFragment_to_registerTerminalFragment

        /**
         * Builds a fresh Bundle on each read. The device is stored as Parcelable when its class
         * allows it, otherwise as Serializable, under the keys "device" and "password".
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
            result.putString("password", this.password)
            return result
        }

        override fun toString(): String =
                "ActionActiveTerminalFragmentToRegisterTerminalFragment(device=$device, password=$password)"
    }

    companion object {
        @JvmStatic
        fun toRegisterTerminal(device: SadpDevice, password: String): NavDirections = ActionToRegisterTerminal(device, password)
    }
}
