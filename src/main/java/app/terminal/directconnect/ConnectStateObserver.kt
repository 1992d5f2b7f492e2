package app.terminal.directconnect

import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import app.util.ViewUtils
import app.module.login.ConnectionState
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment

class ConnectStateObserver<T>(
    private val fragment: LocalTerminalListFragment
) : j1.o.f0<T> {
    override fun a(value: T) {
        // value must be a ConnectionState, or the cast throws ClassCastException. Any state other
        // than the three handled does nothing.
        when (value as ConnectionState) {
            ConnectionState.START -> fragment.connectingDialog.show()
            ConnectionState.SUCCESS -> fragment.viewModelFrom.onConnectSuccess()
            ConnectionState.FAILURE -> {
                // On failure the progress dialog closes, and a prompt offers to open the system
                // Wi-Fi settings.
                fragment.connectingDialog.dismiss()

                val text = fragment.getString(R.string.kGoSystemWifi)
                val title = fragment.getString(R.string.kConnectFail)
                val leftPromptText = fragment.getString(R.string.kNotAllow)
                val rightPromptText = fragment.getString(R.string.kProceed)
                //开启系统网络设置
                val dialog = l1.a.e.a.i(fragment.requireActivity()).apply {
                    val textView = TextView(fragment.requireActivity())

                    // The returned layoutSize is reused for both size arguments of layoutText.
                    val layoutSize = ViewUtils.styleText(textView, R.color.text_color_normal, text, 17, 16f)

                    ViewUtils.layoutText(textView, 24f, layoutSize, layoutSize, this, textView)

                    c(title)
                    a(leftPromptText)
                    b(rightPromptText)
                    // y only calls a(false) on the dialog, while z opens Wi-Fi settings and then
                    // starts the dialog's two animations.
                    y = FailureDialogListener()
                    c(R.color.colorPrimary)
                    z = object : l1.a.e.a.i.c {
                        override fun a(alert: l1.a.e.a.i) {
                            fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            alert.A = false
                            alert.l.startAnimation(alert.w)
                            alert.c_3.startAnimation(alert.v)
                        }
                    }
                }
                dialog.show()
            }
            else -> {}
        }
    }
}
