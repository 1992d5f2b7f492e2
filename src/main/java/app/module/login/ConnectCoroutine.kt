/*
 * Tries a direct-connection login to a found terminal with the password stored for its serial
 * number. If there is no stored record, or the password is rejected, it opens the manual login
 * dialog instead. On success it starts the activity-wide keep-alive and puts the keyword and Wi-Fi
 * credentials into the shared SearchViewModel. It then saves those credentials under the device's
 * IPv4 address and navigates to the main screen. Other failures are shown as toasts or passed to
 * ErrorMapper.
 */
package app.module.login

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.ui.add.wifi.SadpSearchTerminalListFragment
import com.hjq.toast.ToastUtils
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.error.ErrorMapper
import app.main.ActivityViewModel
import app.main.SearchViewModel
import app.wifi.list.item.DeviceItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// Logs in with the stored password of the terminal; without one the login dialog is shown.
suspend fun connectCoroutine(
    fragment: SadpSearchTerminalListFragment,
    viewModel: SearchViewModel,
    item: DeviceItem
) {
    // Marks the fragment as searching before the stored-info lookup; nothing in this function sets
    // it back.
    fragment.searching = true
    val info = fragment.searchViewModel.searchTerminalInfo(item.serialNumber)
    if (info != null) {
        // The login request combines the fragment's current Wi-Fi ssid and password with the fixed
        // user name "admin" and the stored terminal password.
        when (val result = fragment.userRepository.directConnectLogin(
            item.serialNumber,
            item.ipAddress,
            fragment.wifiViewModel.run {
                WiFiInfo(ssid, password, "admin", info.userPassword)
            }
        )) {
            is Result.Error -> {
                // Only DirectConnectError carries a subCode, so every other error type goes
                // straight to ErrorMapper.
                if (result is Result.Error.DirectConnectError) {
                    when (result.subCode) {
                        "passwordError" -> {
                            ToastUtils.show(R.string.kPasswordError)
                            SadpSearchTerminalListFragment.showLoginDialog(
                                fragment,
                                item,
                                viewModel
                            )
                        }
                        "lock" -> {
                            (result.extra as? DirectLoginErrorInfo)?.run {
                                // Lock time is given in seconds
                                val lockTimeInfo = DateTime(lockTime.toLong() * 1000, DateTimeZone.UTC).toString("mm:ss")
                                // A lockTime of 90 becomes 90000 ms after the epoch in UTC,
                                // formatted as "01:30" and inserted into the locked-account
                                // message.
                                ToastUtils.show(fragment.getString(R.string.kAccountLockedInfo, lockTimeInfo))
                            }
                        }
                        else -> ErrorMapper.showError(fragment, result)
                    }
                } else {
                    ErrorMapper.showError(fragment, result)
                }
            }
            is Result.Success -> {
                // An activity-scoped ViewModelProvider returns the ActivityViewModel instance
                // shared across the activity.
                ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java)
                    .startKeepLive()
                viewModel.setKeyword(item.device.serialNo.orEmpty())
                val args =
                    fragment.wifiViewModel
                // The Wi-Fi info is rebuilt from the fragment's Wi-Fi view model together with the
                // stored terminal password, so it matches what the login just used.
                viewModel.setWifiInfo(WiFiInfo(
                    args.ssid,
                    args.password,
                    "admin",
                    info.userPassword
                ))
                // The !! expects setWifiInfo above to have filled wifiInfo, so these two calls
                // must stay in this order.
                fragment.searchViewModel.saveInfo(
                    item.device.ipv4Address.orEmpty(),
                    viewModel.wifiInfo!!
                )
                NavHostFragment.findNavController(fragment)
                    .navigate(SearchFragmentDirections.toMainFragment())
            }
        }
    } else {
        // No stored info exists for this serial number, so the user is asked to type the password.
        SadpSearchTerminalListFragment.showLoginDialog(
            fragment,
            item,
            viewModel
        )
    }

}
