/*
 * Handles the password dialog's button by trying a direct-connection login with the typed
 * password. Each failure leaves the dialog open and writes a message onto the ErrorEditTextView,
 * chosen by subCode, so the user can retry in place. Success dismisses the dialog and then repeats
 * the success steps of connectCoroutine: keep-alive, keyword, Wi-Fi info, saving by IPv4 address
 * and navigation to the main screen.
 */
package app.module.login

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment
import com.hikvision.ralrato.widget.ErrorEditTextView
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.main.ActivityViewModel
import app.main.SearchViewModel
import app.wifi.list.item.DeviceItem
import widget.dialog.SimpleDialog
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class WifiLoginHandler(
    private val errorView: ErrorEditTextView,
    private val fragment: SadpSearchTerminalListFragment,
    private val terminal: DeviceItem,
    private val viewModel: SearchViewModel
) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        // The login runs in the fragment's lifecycleScope, so the click returns at once and the
        // coroutine is cancelled when that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            when (val result = fragment.userRepository.directConnectLogin(
                terminal.serialNumber,
                terminal.ipAddress,
                fragment.wifiViewModel.run {
                    // The password is read from the error field at click time and sent with the
                    // fixed user name "admin".
                    WiFiInfo(ssid, password, "admin", errorView.password)
                }
            )) {
                is Result.Error -> {
                    // Every failure branch below only sets an error on the field and never
                    // dismisses the dialog.
                    when (result) {
                        is Result.Error.DirectConnectError -> {
                            when (result.subCode) {
                                "MaxAccount" -> {
                                    // The terminal rejected the login because it has reached its
                                    // account limit.
                                    errorView.setError(fragment.getString(R.string.kLoginMaxAccount))
                                }
                                "passwordError" -> {
                                    errorView.setError(fragment.getString(R.string.kPasswordError))
                                }
                                "lock" -> {
                                    (result.extra as? DirectLoginErrorInfo)?.run {
                                        // Lock time is given in seconds
                                        val lockTimeInfo = DateTime(lockTime.toLong() * 1000, DateTimeZone.UTC).toString("mm:ss")
                                        // A lockTime of 150 seconds becomes 150000 ms in UTC,
                                        // formatted as "02:30" for the locked-account message.
                                        errorView.setError(
                                            fragment.getString(
                                                R.string.kAccountLockedInfo,
                                                lockTimeInfo
                                            )
                                        )
                                    }
                                }
                                else -> {
                                    // Any unrecognised subCode falls back to the generic
                                    // login-failure text.
                                    errorView.setError(fragment.getString(R.string.kLoginFail))
                                }
                            }
                        }
                        else -> {
                            errorView.setError(fragment.getString(R.string.kLoginFail))
                        }
                    }
                }
                is Result.Success -> {
                    // The dialog is dismissed before navigating away, so it does not stay over the
                    // main screen.
                    dialog.dismiss()
                    ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java)
                        .startKeepLive()
                    viewModel.setKeyword(terminal.device.serialNo.orEmpty())
                    val args =
                        fragment.wifiViewModel
                    // The typed password is read from the field again, so the saved credentials
                    // are the ones that just logged in.
                    viewModel.setWifiInfo(WiFiInfo(
                        args.ssid,
                        args.password,
                        "admin",
                        errorView.password
                    ))
                    // The !! expects setWifiInfo above to have filled wifiInfo, so these two calls
                    // must stay in this order.
                    fragment.searchViewModel.saveInfo(
                        terminal.device.ipv4Address.orEmpty(),
                        viewModel.wifiInfo!!
                    )
                    NavHostFragment.findNavController(fragment)
                        .navigate(SearchFragmentDirections.toMainFragment())
                }
            }
        }
    }
}
