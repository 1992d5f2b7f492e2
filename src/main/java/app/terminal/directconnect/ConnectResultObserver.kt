package app.terminal.directconnect

import app.common.data.Result
import app.main.SearchViewModel
import com.hikvision.ralrato.obj.dto.sadpDevice
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

class ConnectResultObserver<T>(
    private val fragment: LocalTerminalListFragment,
    private val viewModel: SearchViewModel
) : j1.o.f0<T> {
    override fun a(value: T) {
        // Values that are neither Success nor Error are ignored.
        when(value) {
            is Result.Success<*> -> {
                fragment.connectingDialog.dismiss()
                // The success value must be a Boolean; it is combined with the current device
                // before jumping.
                fragment.jumpToDevice(
                    fragment.viewModel.currentDevice().sadpDevice(value.value as Boolean, "192.168.43.1"),
                    viewModel
                )
            }
            is Result.Error<*> -> {
                // On error the dialog closes and the failure is reported. After 5000 ms
                // afterConnectFailure runs.
                fragment.connectingDialog.dismiss()
                fragment.viewModel.onConnectFailure()
                j1.y.i0.a(fragment, 5000L) {
                    fragment.connectingDialog.dismiss()
                    fragment.viewModel.afterConnectFailure()
                }
            }
        }
    }

}
