/*
 * Handles the confirm button of the login dialog for a directly connected device. It logs in with
 * the device's formatted serial number and IPv4 address, plus a copy of the current Wi-Fi info
 * that carries the user "admin" and the typed password. On success it closes the dialog, stores
 * the password, saves and connects the device, and then navigates to the main screen. On failure
 * it puts a message on the password field: subCode "passwordError" and "MaxAccount" get their own
 * texts, and every other error gets the generic login failure text.
 */
package app.terminal.directconnect

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.common.data.Result
import app.main.SearchViewModel
import app.extensions.formatSerialNo
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import com.hikvision.ralrato.widget.ErrorEditTextView
import kotlinx.coroutines.launch
import widget.dialog.SimpleDialog

/**
 * 登录时的按钮监听器
 *
 * @property view 登录弹窗内的密码输入控件
 * @property fragment 当前界面的控件
 * @property device 展示的设备实体类
 * @property navigator 关联的视图模型
 */
class LoginConfirmListener(private val view: ErrorEditTextView,
                           private val fragment: LocalTerminalListFragment,
                           private val device: SadpDevice,
                           private val navigator: SearchViewModel) :
    SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        // Runs in the fragment's lifecycleScope, so the login coroutine is cancelled if the
        // fragment's lifecycle is destroyed before the login finishes.
        fragment.lifecycleScope.launch {
            fragment.run {
                // A null serial number or address becomes an empty string, and currentWifiInfo
                // must already be set or the assertion throws; copy leaves the stored info
                // untouched, so a failed attempt does not overwrite its password.
                userRepository.directConnectLogin(formatSerialNo(device.serialNo.orEmpty()),
                                                  device.ipv4Address.orEmpty(),
                                                  viewModel.currentWifiInfo!!.copy(userName = "admin",
                                                                                   userPassword = this@LoginConfirmListener.view.password)).also { result ->
                    when (result) {
                        is Result.Success -> {
                            // Only success closes the dialog; on error the dialog stays open so
                            // the password field can show the message and the user can retry.
                            dialog.dismiss()
                            viewModel.also { listViewModel ->
                                listViewModel.currentWifiInfo = (viewModel.currentWifiInfo?.apply {
                                    // apply writes the login password into the stored object
                                    // itself, which is then handed to the list view model.
                                    userPassword= this@LoginConfirmListener.view.password
                                })
                            }
                            LocalTerminalListFragment.saveDeviceAndConnect(this, navigator, device)
                            NavHostFragment.findNavController(this).navigate(
                                LocalTerminalListFragmentDirections.actionToMain())
                        }
                        is Result.Error   -> when(result) {
                            is Result.Error.DirectConnectError -> when(result.subCode) {
                                "passwordError" -> this@LoginConfirmListener.view.setError(getString(R.string.kPasswordError))
                                "MaxAccount" -> this@LoginConfirmListener.view.setError(getString(R.string.kLoginMaxAccount))
                                else -> this@LoginConfirmListener.view.setError(getString(R.string.kLoginFail))
                            }
                            else -> this@LoginConfirmListener.view.setError(getString(R.string.kLoginFail))
                        }
                    }
                }
            }
        }
    }

}
