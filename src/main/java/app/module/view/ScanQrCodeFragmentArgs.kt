/*
 * Reads the scan-QR screen's single navigation argument, isLogin, out of a Bundle.
 */
package app.module.view

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanQrCodeFragmentArgs(
  val isLogin: Boolean = false
) : NavArgs {
  companion object ScanQrCodeFragmentArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScanQrCodeFragmentArgs {
      bundle.setClassLoader(ScanQrCodeFragmentArgs::class.java.classLoader)
      val __isLogin : Boolean
      // A missing key gives false, the same as the constructor default, so an empty Bundle yields
      // ScanQrCodeFragmentArgs(false).
      if (bundle.containsKey("isLogin")) {
        __isLogin = bundle.getBoolean("isLogin")
      } else {
        __isLogin = false
      }
      return ScanQrCodeFragmentArgs(__isLogin)
    }
  }
}
