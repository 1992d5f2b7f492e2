/*
 * Reads the local terminal list page's navigation arguments back from a Bundle. Both serialNo and
 * wiFiInfo are required: a missing key or a null value throws IllegalArgumentException, with a
 * different message for each case.
 */
package app.terminal.directconnect

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import java.io.Serializable

data class LocalTerminalListFragmentArgs(
        val serialNo: String,
        val wiFiInfo: WiFiInfo,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalTerminalListFragmentArgs {
            // The class loader is set first, so a Parcelable or Serializable WiFiInfo can be read
            // back from the bundle.
            bundle.classLoader = LocalTerminalListFragmentArgs::class.java.classLoader
            val __serialNo : String?
            if (bundle.containsKey("serialNo")) {
                __serialNo = bundle.getString("serialNo")
                if (__serialNo == null) {
                    throw IllegalArgumentException("Argument \"serialNo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serialNo\" is missing and does not have an android:defaultValue")
            }
            val __wiFiInfo : WiFiInfo?
            if (bundle.containsKey("wiFiInfo")) {
                // WiFiInfo is only read when the type is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown, even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java) || Serializable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
                    __wiFiInfo = bundle.get("wiFiInfo") as WiFiInfo?
                } else {
                    throw UnsupportedOperationException(WiFiInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__wiFiInfo == null) {
                    throw IllegalArgumentException("Argument \"wiFiInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wiFiInfo\" is missing and does not have an android:defaultValue")
            }
            return LocalTerminalListFragmentArgs(
                    __serialNo,
                    __wiFiInfo
            )
        }
    }
}
