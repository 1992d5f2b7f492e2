/*
 * Reacts to Wi-Fi connection state changes for the local terminal list. START shows the connecting
 * dialog, and SUCCESS is handed to the fragment's view model. FAILURE replaces the connecting
 * dialog with a prompt that offers the system Wi-Fi settings, and any other state is ignored. The
 * observer must only observe LiveData that carries ConnectionState, because every value is cast to
 * it without a check.
 */
package app.terminal.directconnect

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import app.util.ViewUtils
import app.module.login.WifiListViewModel.ConnectionState
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import widget.dialog.SimpleDialog

class ConnectStateObserver<T>(
    private val fragment: LocalTerminalListFragment
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(value: T) {
        when (value as ConnectionState) {
            ConnectionState.START -> fragment.connectingDialog.show()
            // The connecting dialog is not dismissed in this branch.
            ConnectionState.SUCCESS -> fragment.viewModel.onConnectSuccess()
            ConnectionState.FAILURE -> {
                fragment.connectingDialog.dismiss()

                val text = fragment.getString(R.string.kGoSystemWifi)
                val title = fragment.getString(R.string.kConnectFail)
                val leftPromptText = fragment.getString(R.string.kNotAllow)
                val rightPromptText = fragment.getString(R.string.kProceed)
                //开启系统网络设置
                val dialog = SimpleDialog(fragment.requireActivity()).apply {
                    val textView = TextView(fragment.requireActivity())

                    // The size that styleText returns is passed twice to layoutText, so both of
                    // those arguments take the same value.
                    val layoutSize = ViewUtils.styleText(textView, R.color.text_color_normal, text, 17, 16f)

                    ViewUtils.layoutText(textView, 24f, layoutSize, layoutSize, this, textView)

                    setTitleText(title)
                    setLeftText(leftPromptText)
                    setRightText(rightPromptText)
                    // leftListener only calls dismissWithAnimation(false) on the dialog, while
                    // rightListener opens Wi-Fi settings and then starts the dialog's two
                    // animations.
                    leftListener = FailureDialogListener()
                    setRightTextColor(R.color.colorPrimary)
                    rightListener = object : SimpleDialog.OnButtonClickListener {
                        override fun onButtonClick(alert: SimpleDialog) {
                            fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            // The settings screen is launched first, then cancelRequested is
                            // cleared before either animation starts. This listener never
                            // dismisses the dialog directly.
                            alert.cancelRequested = false
                            alert.leftButton.startAnimation(alert.alphaAnimation)
                            alert.contentView.startAnimation(alert.outAnimation)
                        }
                    }
                }
                dialog.show()
            }
            else -> {}
        }
    }
}
