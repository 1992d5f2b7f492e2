/*
 * Navigation arguments that hold one required serial number string, which fromBundle rebuilds from
 * a Bundle.
 */
package app.terminal.directconnect

import android.os.Bundle
import app.util.ViewUtils

data class LocalMultiOperateFragmentArgs(
    val serialNo: String
): androidx.navigation.NavArgs {

    companion object Companion{
        /**
         * @param bundle Bundle containing navigation arguments.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LocalMultiOperateFragmentArgs {
            val __serialNo : String?
            if (ViewUtils.hasBundleKey(LocalMultiOperateFragmentArgs::class.java, bundle, "serialNo")) {
                // A key that is present but holds null fails the same way as a missing key, both
                // with IllegalArgumentException, so the returned args always carry a non-null
                // serialNo.
                __serialNo = bundle.getString("serialNo")
                if (__serialNo == null) {
                    throw IllegalArgumentException("Argument \"serialNo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"serialNo\" is missing and does not have an android:defaultValue")
            }
            return LocalMultiOperateFragmentArgs(__serialNo)
        }
    }
}
