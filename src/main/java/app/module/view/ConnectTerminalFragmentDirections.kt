/*
 * Builds the navigation requests that leave the connect-terminal screen. The factory returns
 * either an action to the main screen with no arguments, or a private data class that carries ip,
 * serial number and Wi-Fi info. That data class packs those values into a Bundle each time the
 * navigation library reads its arguments.
 */
package app.module.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import java.io.Serializable

class ConnectTerminalFragmentDirections private constructor() {
  companion object DirectionsFactory {
    fun actionToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connectTerminalFragment_to_mainFragment)

    fun actionToLocalActiveTerminal(
      ip: String?,
      serialNo: String?,
      wiFiInfo: WiFiInfo?
    ): NavDirections =
        ActionConnectTerminalFragmentToLocalActiveTerminalFragment(ip, serialNo, wiFiInfo)
  }

  /**
   * Because this is a data class, two requests with equal ip, serialNo and wiFiInfo compare as
   * equal.
   */
  private data class ActionConnectTerminalFragmentToLocalActiveTerminalFragment(
    val ip: String?,
    val serialNo: String?,
    val wiFiInfo: WiFiInfo?
  ) : NavDirections {
    override val actionId: Int = R.id.action_connectTerminalFragment_to_localActiveTerminalFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("ip", this.ip)
        result.putString("serialNo", this.serialNo)
        // The test checks the WiFiInfo class, not the value, so every call takes the same branch;
        // a class that is both Parcelable and Serializable goes down the Parcelable branch.
        if (Parcelable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
          result.putParcelable("wiFiInfo", this.wiFiInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WiFiInfo::class.java)) {
          result.putSerializable("wiFiInfo", this.wiFiInfo as Serializable)
        } else {
          throw UnsupportedOperationException(WiFiInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
