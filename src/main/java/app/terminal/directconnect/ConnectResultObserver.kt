/*
 * Handles the outcome of a direct terminal connection. On success it closes the connecting dialog
 * and navigates on with a sadpDevice built from the connecting serial number and the Boolean
 * result. On failure it reports to the fragment's view model and schedules a follow-up.
 */
package app.terminal.directconnect

import app.common.data.Result
import app.main.SearchViewModel
import app.util.runDelayed
import com.hikvision.ralrato.obj.dto.sadpDevice
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

class ConnectResultObserver<T>(
    private val fragment: LocalTerminalListFragment,
    private val viewModel: SearchViewModel
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        when(value) {
            is Result.Success<*> -> {
                fragment.connectingDialog.dismiss()
                // value.value must be a Boolean, or the cast throws ClassCastException.
                fragment.jump(
                    sadpDevice(fragment.viewModel.connectingSerialNo, value.value as Boolean, "192.168.43.1"),
                    viewModel
                )
            }
            is Result.Error -> {
                fragment.connectingDialog.dismiss()
                fragment.viewModel.onConnectFailure()
                // After 5000 ms the dialog is dismissed again and afterConnectFailure runs, so it
                // always follows onConnectFailure.
                fragment.runDelayed(5000L) {
                    fragment.connectingDialog.dismiss()
                    fragment.viewModel.afterConnectFailure()
                }
            }
        }
    }

}
