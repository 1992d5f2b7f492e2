/*
 * Builds the one navigation request from the scan-QR screen to the connect-terminal screen. It
 * carries the terminal's serial number, name, password and ip as nullable strings.
 */
package app.module.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hikvision.focsign.mobile.R

class ScanQrCodeFragmentDirections private constructor() {
  companion object DirectionsFactory {
    fun actionToConnectTerminal(
      serialNo: String?,
      terminalName: String?,
      terminalPassword: String?,
      ip: String?
    ): NavDirections =
        ActionScanQrCodeFragmentToConnectTerminalFragment(serialNo, terminalName, terminalPassword, ip)
  }

  private data class ActionScanQrCodeFragmentToConnectTerminalFragment(
    val serialNo: String?,
    val terminalName: String?,
    val terminalPassword: String?,
    val ip: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_scanQrCodeFragment_to_connectTerminalFragment

    /**
     * A new Bundle is built on every read. Null values are stored under their keys instead of
     * being left out, so all four keys are always present.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serialNo", this.serialNo)
        result.putString("terminalName", this.terminalName)
        result.putString("terminalPassword", this.terminalPassword)
        result.putString("ip", this.ip)
        return result
      }
  }
}
