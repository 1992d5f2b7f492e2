/*
 * Builds the navigation directions used by the Wi-Fi list. toSadpSearch returns an action that
 * carries the ssid and password as nullable string arguments. toNoSearch returns an action with no
 * arguments.
 */
package app.module.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

/**
 * The private constructor leaves the companion factories and the nested class as the only entry
 * points.
 */
class WiFiListFragmentDirections private constructor() {
    class ActionWifiListFragmentToSadpSearchTerminalListFragment(val ssid: String?, val password: String?) : NavDirections {
        override val actionId: Int get() {
            return R.id.action_wifiListFragment_to_sadpSearchTerminalListFragment
        }

        /**
         * A new Bundle is built on every read, and null values are stored as null under the keys
         * "ssid" and "password".
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("ssid", this.ssid)
            result.putString("password", this.password)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                // Two actions are equal when both ssid and password match, with null matching
                // null.
                return other is ActionWifiListFragmentToSadpSearchTerminalListFragment && this.ssid == other.ssid && this.password == other.password
            } else {
                return true
            }
        }

        override fun hashCode(): Int {
            var result = this.ssid?.hashCode() ?: 0
            // Kotlin's hashCode on a nullable value returns 0 for null, so both fields being null
            // gives 31 * 0 + 0 = 0.
            result = 31 * result + this.password.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionWifiListFragmentToSadpSearchTerminalListFragment(ssid=" + this.ssid + ", password=" + this.password + ")"
        }
    }

    companion object {
        fun toSadpSearch(ssid: String?, password: String?): NavDirections = ActionWifiListFragmentToSadpSearchTerminalListFragment(ssid, password)
        fun toNoSearch(): NavDirections = ActionOnlyNavDirections(R.id.action_wifiListFragment_to_noSearchFragment)
    }
}
