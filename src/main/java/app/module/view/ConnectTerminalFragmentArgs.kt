/*
 * Rebuilds the terminal connection screen's arguments from a navigation Bundle: fromBundle reads
 * serialNo, terminalName, terminalPassword and ip in that order and returns them as one immutable
 * data class. All four are required strings with no defaults. The first key that is missing, or
 * present with a null value, throws IllegalArgumentException, so no partial arguments object is
 * returned. ConnectClickListener reads these fields to build the WiFiInfo for direct login.
 */
package app.module.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConnectTerminalFragmentArgs(
        val serialNo: String,
        val terminalName: String,
        val terminalPassword: String,
        val ip: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectTerminalFragmentArgs {
            // The class loader is set before reading so any parcelled values in the bundle are
            // resolved with the app's classes.
            bundle.classLoader = ConnectTerminalFragmentArgs::class.java.classLoader
            val __serialNo: String
            if (bundle.containsKey("serialNo")) {
                __serialNo = bundle.getString("serialNo")
                        ?: throw IllegalArgumentException("Argument \"serialNo\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"serialNo\" is missing and does not have an android:defaultValue")
            }
            val __terminalName: String
            if (bundle.containsKey("terminalName")) {
                __terminalName = bundle.getString("terminalName")
                        ?: throw IllegalArgumentException("Argument \"terminalName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"terminalName\" is missing and does not have an android:defaultValue")
            }
            val __terminalPassword: String
            if (bundle.containsKey("terminalPassword")) {
                // terminalPassword is passed on as it is; an empty string is accepted, and only
                // null is rejected.
                __terminalPassword = bundle.getString("terminalPassword")
                        ?: throw IllegalArgumentException("Argument \"terminalPassword\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"terminalPassword\" is missing and does not have an android:defaultValue")
            }
            val __ip: String
            if (bundle.containsKey("ip")) {
                __ip = bundle.getString("ip")
                        ?: throw IllegalArgumentException("Argument \"ip\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ip\" is missing and does not have an android:defaultValue")
            }
            return ConnectTerminalFragmentArgs(__serialNo, __terminalName, __terminalPassword, __ip)
        }
    }
}
