/*
 * Builds the navigation moves out of the local terminal list page. Each companion function returns
 * a NavDirections that pairs an action id from R.id with the arguments its target needs. Actions
 * without arguments use ActionOnlyNavDirections, which gives an empty bundle. The data classes
 * below write their fields into a new Bundle, using the keys the receiving pages read back.
 */
package app.terminal.directconnect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to build these
 * directions.
 */
class LocalTerminalListFragmentDirections private constructor() {
    companion object {
        fun actionToLocalMutilTerminalList(serialNo: String): NavDirections =
                ActionLocalTerminalListFragmentToLocalMutilTerminalListFragment(serialNo)

        fun actionToWiFiList(): NavDirections =
                ActionOnlyNavDirections(R.id.action_localTerminalListFragment_to_wiFiListFragment)

        /**
         * isLogin is always passed here; the data class default of false only applies when it is
         * built directly.
         */
        fun actionToScanQrCode(isLogin: Boolean): NavDirections = ActionLocalTerminalListFragmentToScanQrCodeFragment(isLogin)

        fun actionToMain(): NavDirections =
                ActionOnlyNavDirections(R.id.action_localTerminalListFragment_to_mainFragment)

        fun actionToLocalActiveTerminal(
                ip: String,
                serialNo: String,
                wiFiInfo: WiFiInfo,
        ): NavDirections = ActionLocalTerminalListFragmentToLocalActiveTerminalFragment(ip, serialNo, wiFiInfo)
    }

    /**
     * As a data class, two directions with the same serialNo are equal.
     */
    data class ActionLocalTerminalListFragmentToLocalMutilTerminalListFragment(
        val serialNo: String,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_localTerminalListFragment_to_localMutilTerminalListFragment

        /**
         * A new Bundle is built on each read, so changing a returned bundle does not affect later
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("serialNo", this.serialNo)
            return result
        }
    }

    data class ActionLocalTerminalListFragmentToScanQrCodeFragment(
        val isLogin: Boolean = false,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_localTerminalListFragment_to_scanQrCodeFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("isLogin", this.isLogin)
            return result
        }
    }

    data class ActionLocalTerminalListFragmentToLocalActiveTerminalFragment(
        val ip: String,
        val serialNo: String,
        val wiFiInfo: WiFiInfo,
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_localTerminalListFragment_to_localActiveTerminalFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("ip", this.ip)
            result.putString("serialNo", this.serialNo)
            // Parcelable is checked first, so a WiFiInfo that is both Parcelable and Serializable
            // is stored as Parcelable. If it is neither, the exception comes when arguments is
            // read, not when the object is built.
            if (Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
                result.putParcelable("wiFiInfo", this.wiFiInfo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
                result.putSerializable("wiFiInfo", this.wiFiInfo as Serializable)
            } else {
                throw UnsupportedOperationException(WiFiInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
