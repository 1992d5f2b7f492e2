/*
 * Decides how a tapped Wi-Fi network moves on, using the fragment and view model reached through
 * parentFunction. A password the view model has saved for the SSID is handed straight to
 * handleWifiSelection. An already connected network opens its detail screen with an empty
 * password. Any other network gets a dialog, whose confirm listener is the nested callback that
 * sends the typed password to the same handleWifiSelection call.
 */
package app.module.login

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.wifi.list.item.WifiNetwork
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.add.wifi.WiFiListFragment
import com.hikvision.ralrato.widget.WiFiPasswordErrorEditTextView
import kotlinx.coroutines.launch
import unnamed.CancelListener
import widget.dialog.SimpleDialog

class PasswordDialogTask(private val parentFunction: ShowPasswordDialogFunction, private val device: WifiNetwork) {
    fun run() {
        val viewModel = parentFunction.fragment.viewModel
        val savedPassword = viewModel.getSavedPassword(device.ssid)
        // The saved password is checked before connection state, so a connected network with a
        // stored password still goes through handleWifiSelection rather than the detail screen.
        if (savedPassword != null) {
            parentFunction.fragment.handleWifiSelection(device, savedPassword)
            return
        }
        if (device.isConnected()) {
            parentFunction.fragment.navigateToWifiDetail(device.ssid, "")
            return
        }
        // Show dialog to input password
        val context = parentFunction.fragment.requireContext()
        val title = parentFunction.fragment.getString(R.string.kInputWiFiPassword)
        // The view is inflated with no parent because SimpleDialog receives it later through
        // setCustomView.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_passwod_wifi, null)
        val titleView = view.findViewById<TextView>(R.id.title)
        val editText = view.findViewById<WiFiPasswordErrorEditTextView>(R.id.passwordEditText)
        titleView.text = title
        val dialog = SimpleDialog(context)
        dialog.setCustomView(view)
        dialog.setLeftText(R.string.kCancel)
        dialog.leftListener = CancelListener.CANCEL
        dialog.setRightText(R.string.kConfirm)
        dialog.setRightTextColor(R.color.colorPrimary)
        // The callback keeps the task so it can reach both the fragment and the selected network
        // when the confirm button is clicked.
        dialog.rightListener = PasswordDialogCallback(editText, this)
        dialog.show()
    }

    class PasswordDialogCallback(
        private val passwordView: WiFiPasswordErrorEditTextView,
        private val task: PasswordDialogTask,
    ) : SimpleDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: SimpleDialog) {
            // The work runs in the fragment's lifecycleScope, so it is cancelled along with the
            // fragment's lifecycle instead of running past it.
            task.parentFunction.fragment.lifecycleScope.launch {
                dialog.dismiss()
                task.parentFunction.fragment.handleWifiSelection(task.device, passwordView.getPassword())
            }
        }
    }

}
