/*
 * Rebuilds the local activation screen's arguments from a navigation Bundle: fromBundle reads the
 * ip, serialNo and wiFiInfo keys in that order and returns them as one immutable data class. The
 * keys must match those written when navigating here, such as by the not-activated branch of
 * ConnectClickListener. Every argument is required, so a missing or null value stops construction
 * with an exception instead of producing a partial object.
 */
package app.module.data

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import java.io.Serializable

data class LocalActiveTerminalFragmentArgs(
        val ip: String,
        val serialNo: String,
        val wiFiInfo: WiFiInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalActiveTerminalFragmentArgs {
            // The class loader is set before any read so that the WiFiInfo Parcelable can be
            // rebuilt with the app's own classes.
            bundle.classLoader = LocalActiveTerminalFragmentArgs::class.java.classLoader
            val __ip: String
            if (bundle.containsKey("ip")) {
                __ip = bundle.getString("ip")
                        ?: throw IllegalArgumentException("Argument \"ip\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"ip\" is missing and does not have an android:defaultValue")
            }
            val __serialNo: String
            if (bundle.containsKey("serialNo")) {
                __serialNo = bundle.getString("serialNo")
                        ?: throw IllegalArgumentException("Argument \"serialNo\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"serialNo\" is missing and does not have an android:defaultValue")
            }
            val __wiFiInfo: WiFiInfo
            if (bundle.containsKey("wiFiInfo")) {
                // WiFiInfo is read only when it is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java) ||
                        Serializable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
                    __wiFiInfo = bundle.get("wiFiInfo") as WiFiInfo?
                            ?: throw IllegalArgumentException("Argument \"wiFiInfo\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(WiFiInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"wiFiInfo\" is missing and does not have an android:defaultValue")
            }
            return LocalActiveTerminalFragmentArgs(__ip, __serialNo, __wiFiInfo)
        }
    }
}
