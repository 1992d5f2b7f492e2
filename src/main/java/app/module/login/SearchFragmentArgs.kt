/*
 * Holds the Wi-Fi ssid and password passed as navigation arguments, with value equality over both
 * fields. fromBundle parses a Bundle and rejects it unless both keys are present and non-null.
 */
package app.module.login

import android.os.Bundle
import androidx.navigation.NavArgs

class SearchFragmentArgs(val ssid: String, val password: String) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFragmentArgs) return false

        if (ssid != other.ssid) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Combines the ssid and password hashes with multiplier 31, using the same fields as equals,
     * so equal arguments always hash equally.
     */
    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "SadpSearchTerminalListFragmentArgs(ssid=$ssid, password=$password)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            return bundle.run {
                // Sets the bundle's class loader to this class's loader before any values are
                // read.
                classLoader = SearchFragmentArgs::class.java.classLoader
                // The ssid is checked first and password only after it passes; a missing key and a
                // key holding null both throw IllegalArgumentException, with different messages.
                if (containsKey("ssid")) {
                    SearchFragmentArgs(
                        getString("ssid")
                            ?: throw IllegalArgumentException("Argument \"ssid\" is marked as non-null but was passed a null value."),
                        if (containsKey("password")) {
                            getString("password")
                                ?: throw IllegalArgumentException("Argument \"password\" is marked as non-null but was passed a null value.")
                        } else throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
                    )
                } else throw IllegalArgumentException("Required argument \"ssid\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
