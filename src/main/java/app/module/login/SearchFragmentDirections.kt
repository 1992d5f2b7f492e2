/*
 * Builds the navigation actions leaving the terminal search screen. One goes to the local terminal
 * activation screen and carries ip, serial number and WiFiInfo in a Bundle; the other goes to the
 * main screen with no arguments. Callers use the companion factories, and both login paths in this
 * package navigate with toMainFragment after success.
 */
package app.module.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import java.io.Serializable

class SearchFragmentDirections {
    class ToLocalActiveTerminalAction(
        val ip: String,
        val serialNo: String,
        val wiFiInfo: WiFiInfo
    ) : NavDirections {
        /**
         * The getter builds a new Bundle on every access, using the keys "ip", "serialNo" and
         * "wiFiInfo".
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("ip", ip)
                putString("serialNo", serialNo)
                // The WiFiInfo type is checked at runtime: Parcelable wins over Serializable, and
                // if it is neither, reading arguments throws UnsupportedOperationException.
                when {
                    Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java) -> putParcelable(
                        "wiFiInfo",
                        wiFiInfo as Parcelable
                    )
                    Serializable::class.java.isAssignableFrom(WiFiInfo::class.java) -> putSerializable(
                        "wiFiInfo",
                        wiFiInfo as Serializable
                    )
                    else -> throw UnsupportedOperationException(
                        WiFiInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override val actionId: Int
            get() = R.id.sadpSearchTerminalListFragment_to_localActiveTerminalFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToLocalActiveTerminalAction) return false

            if (ip != other.ip) return false
            if (serialNo != other.serialNo) return false
            if (wiFiInfo != other.wiFiInfo) return false

            return true
        }

        /**
         * Chains the ip, serialNo and wiFiInfo hashes with multiplier 31, matching the three
         * fields compared in equals.
         */
        override fun hashCode(): Int {
            var result = ip.hashCode()
            result = 31 * result + serialNo.hashCode()
            result = 31 * result + wiFiInfo.hashCode()
            return result
        }

        override fun toString(): String {
            return "SadpSearchTerminalListFragmentToLocalActiveTerminalFragment(ip=$ip, serialNo=$serialNo, wiFiInfo=$wiFiInfo)"
        }
    }

    companion object {
        fun toLocalActiveTerminal(
            ip: String,
            serialNo: String,
            wiFiInfo: WiFiInfo
        ): NavDirections = ToLocalActiveTerminalAction(ip, serialNo, wiFiInfo)

        /**
         * ActionOnlyNavDirections carries just the action ID, with an empty argument bundle.
         */
        fun toMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_sadpSearchTerminalListFragment_to_mainFragment)
    }
}
