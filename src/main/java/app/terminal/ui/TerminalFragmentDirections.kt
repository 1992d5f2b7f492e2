/*
 * Builds navigation directions out of the scan terminal screen. One action carries no arguments;
 * the other two wrap a SADP device, plus a password for registration, in NavDirections objects
 * whose arguments Bundle is rebuilt on every read. The device is stored under the key "device" as
 * Parcelable or Serializable, depending on which interface SadpDevice implements, as checked by
 * reflection at run time.
 */
package app.terminal.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import java.io.Serializable

object TerminalFragmentDirections {

    // Navigation actions leaving the scan terminal screen.
    val actions = Actions()

    /**
     * The internal constructor keeps other modules from creating instances; callers reach these
     * actions through the actions property.
     */
    class Actions internal constructor() {
        fun toInputTerminal(): NavDirections = ActionOnlyNavDirections(R.id.action_scanTerminalFragment_to_inputTerminalFragment)

        /** Action to the active terminal screen for a scanned SADP device.**/
        fun toActiveTerminal(device: SadpDevice?): NavDirections = ActionScanTerminalFragmentToActiveTerminalFragment(device)

        /** Action to the register terminal screen for a scanned SADP device.**/
        fun toRegisterTerminal(device: SadpDevice?, password: String?): NavDirections =
                ActionScanTerminalFragmentToRegisterTerminalFragment(device, password)
    }

    data class ActionScanTerminalFragmentToActiveTerminalFragment(
        val device: SadpDevice?
    ) : NavDirections {
        /**
         * Parcelable is tested first, so a type implementing both interfaces is stored as
         * Parcelable; a type implementing neither makes every read of arguments throw
         * UnsupportedOperationException.
         */
        override val arguments: Bundle get() {
            val args = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                args.putParcelable("device", device as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                args.putSerializable("device", device as Serializable)
            } else {
                throw UnsupportedOperationException(SadpDevice::class.java.toString() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return args
        }
        override val actionId: Int get() = R.id.action_scanTerminalFragment_to_activeTerminalFragment
    }

    data class ActionScanTerminalFragmentToRegisterTerminalFragment(
        val device: SadpDevice?,
        val password: String?
    ) : NavDirections {
        override val arguments: Bundle get() {
            val args = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                args.putParcelable("device", device as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SadpDevice::class.java)) {
                args.putSerializable("device", device as Serializable)
            } else {
                throw UnsupportedOperationException(SadpDevice::class.java.toString() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The password is stored under the key "password" and may be null.
            args.putString("password", password)
            return args
        }
        override val actionId: Int get() = R.id.action_scanTerminalFragment_to_registerTerminalFragment
    }
}
