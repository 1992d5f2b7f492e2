/*
 * Handles a button of the terminal password dialog by logging in directly to the terminal with the
 * typed password and routing the outcome. The work runs in the fragment's lifecycleScope, so it is
 * cancelled if the fragment is destroyed. Success records the session and moves to the main
 * screen, a not-activated reply moves to the local activation screen with the same ip, serial
 * number and WiFiInfo, and other failures keep the dialog open with an error on the password
 * field.
 */
package app.module.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.extensions.formatSerialNo
import app.main.ActivityViewModel
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment
import com.hikvision.ralrato.widget.ErrorEditTextView
import kotlinx.coroutines.launch
import widget.dialog.SimpleDialog

class ConnectClickListener(
        private val passwordView: ErrorEditTextView,
        private val fragment: ConnectTerminalFragment,
        private val terminalSession: SearchViewModel
) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        fragment.lifecycleScope.launch {
            // The WiFiInfo is built from the fragment arguments with the fixed user name admin and
            // the typed password; the same values are rebuilt below for the session and for the
            // activation screen.
            val result = fragment.userRepository.directConnectLogin(formatSerialNo(fragment.args.serialNo), fragment.args.ip, WiFiInfo(fragment.args.terminalName, fragment.args.terminalPassword, "admin", passwordView.getPassword()))
            when (result) {
                is Result.Success -> {
                    fragment.viewModelOf().wifiStep = ConnectTerminalViewModel.WifiStep.LoginSuccess
                    dialog.dismiss()
                    ViewModelProvider(fragment.requireActivity()).get(ActivityViewModel::class.java).startKeepLive()
                    terminalSession.setKeyword(fragment.args.serialNo)
                    // saveInfo below reads terminalSession.wifiInfo with !!, so this setter must
                    // run first to store it.
                    terminalSession.setWifiInfo(WiFiInfo(fragment.args.terminalName, fragment.args.terminalPassword, "admin", passwordView.getPassword()))
                    fragment.viewModel.saveInfo(fragment.args.ip, terminalSession.wifiInfo!!)

                    val action = ConnectTerminalFragmentDirections.actionToMainFragment()
                    NavHostFragment.findNavController(fragment).navigate(action)
                }
                is Result.Error -> {
                    fragment.viewModelOf().wifiStep = ConnectTerminalViewModel.WifiStep.LoginFail
                    if (result is Result.Error.DirectConnectError) {
                        when (result.errorCode) {
                            in 401..405 -> {
                                val extra = result.extra
                                when (result.subCode) {
                                    "MaxAccount" -> passwordView.setError(fragment.getString(R.string.kLoginMaxAccount))
                                    "passwordError" -> passwordView.setError(fragment.getString(R.string.kPasswordError))
                                    "NotActivate" -> {
                                        // The dialog is closed here because this branch leaves the
                                        // screen instead of showing an error.
                                        dialog.dismiss()
                                        val action =
                                                ConnectTerminalFragmentDirections.actionToLocalActiveTerminal(ip = fragment.args.ip, serialNo = fragment.args.serialNo, wiFiInfo = WiFiInfo(fragment.args.terminalName, fragment.args.terminalPassword, "admin", passwordView.getPassword()))
                                        NavHostFragment.findNavController(fragment).navigate(action)
                                    }
                                    "lock" -> {
                                        if (extra is DirectLoginErrorInfo) {
                                            // lockTime is taken as seconds, converted to
                                            // milliseconds and formatted in UTC as minutes and
                                            // seconds, so 90 shows as 01:30.
                                            val duration = org.joda.time.DateTime(extra.lockTime.toLong() * 1000, org.joda.time.DateTimeZone.UTC).toString("mm:ss")
                                            passwordView.setError(fragment.getString(R.string.kAccountLockedInfo, duration))
                                        }
                                    }
                                    else -> passwordView.setError(fragment.getString(R.string.kLoginFail))
                                }
                            }
                        }
                    } else {
                        passwordView.setError(fragment.getString(R.string.kLoginFail))
                    }
                }
            }
        }
    }
}
