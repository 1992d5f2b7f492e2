/*
 * Builds the navigation requests the login screen uses to move to other destinations. Most targets
 * take no arguments and are plain action ids; the scan-QR-code target carries an isLogin flag in
 * its argument bundle. Callers reach every request through the shared factory held in the
 * companion object.
 */
package app.injection.handler

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class LoginFragmentDirections {
    /**
     * Equality and hash depend only on isLogin, so two requests with the same flag compare equal.
     */
    class ActionLoginFragmentToScanQrCodeFragment(val isLogin: Boolean = false) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // Stored under the key isLogin; whoever reads the bundle must use the same key.
            result.putBoolean("isLogin", this.isLogin)
            return result
        }
        override val actionId: Int get() = R.id.action_loginFragment_to_scanQrCodeFragment
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLoginFragmentToScanQrCodeFragment) return false
            if (this.isLogin != other.isLogin) return false
            return true
        }
        override fun hashCode(): Int {
            // true hashes to 1 and false to 0, which agrees with equals comparing only isLogin.
            val result: Int = when (isLogin) {
                true -> 1
                else -> 0
            }
            return result
        }
        override fun toString(): String {
            return "ActionLoginFragmentToScanQrCodeFragment(isLogin=$isLogin)"
        }

    }
    class ActionFactory {
        fun actionToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_aboutFragment)
        /**
         * isLogin defaults to false, so calling this with no argument gives the same request as
         * passing false.
         */
        fun actionToScanQrCode(isLogin: Boolean = false): NavDirections = ActionLoginFragmentToScanQrCodeFragment(isLogin)
        fun actionToHelpManual(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_helpManualFragment)
        fun actionToMain(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_mainFragment)
        fun actionToWifiList(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_wifiListFragment)
    }
    companion object {
        val actions: ActionFactory = ActionFactory()
    }
}
