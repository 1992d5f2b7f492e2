package app.module.view

import com.hikvision.ralrato.ui.add.qr.ConnectTerminalFragment
import com.hikvision.ralrato.widget.ErrorEditTextView

/** The connect screen's view model, for its dialog handlers. */
fun ConnectTerminalFragment.viewModelOf(): ConnectTerminalViewModel = viewModel

/** The step of the connection, shown by the screen's binding. */
var ConnectTerminalViewModel.wifiStep: ConnectTerminalViewModel.WifiStep
    get() = getWifiStep()
    set(value) = setWifiStep(value)

/** The seconds left to join the terminal's hotspot. */
var ConnectTerminalViewModel.messageCode: Int
    get() = getMessageCode()
    set(value) = setMessageCode(value)

/** The typed password. */
fun ErrorEditTextView.getPassword(): String = password
