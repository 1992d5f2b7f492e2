/*
 * Closes the main fragment's start-side drawer when a click arrives, then opens a new confirmation
 * dialog for logging out. The dialog's left button only dismisses it, and the right button calls
 * logout on the view model before dismissing. Strings and the dialog's context come from the
 * fragment, so the fragment must be attached with a view when the click arrives, because
 * requireView and requireActivity throw otherwise.
 */
package app.main

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.MainFragment
import app.util.ViewUtils
import widget.dialog.SimpleDialog

class LogoutClickListener (private val fragment: MainFragment, private val presenter: MainViewModel) : View.OnClickListener {

    override fun onClick(view: View?) {

        //关闭侧边栏
        fragment.requireView().findViewById<DrawerLayout>(com.hikvision.ralrato.R.id.drawerLayout).closeDrawer(Gravity.START)

        val content = fragment.getString(R.string.kConfirmLogoutDialogInfo)
        val cancelText = fragment.getString(R.string.kCancel)
        val confirmText = fragment.getString(R.string.kConfirm)

        // The dialog and its message view both take the hosting activity as context; a fresh pair
        // is built on every click, so no dialog state carries over between clicks.
        val logoutDialog = SimpleDialog(fragment.requireActivity())
        val tipTextView = TextView(fragment.requireActivity())
        val layoutParams = ViewUtils.styleText(tipTextView, R.color.text_color_normal, content, Gravity.CENTER, 16f)

        ViewUtils.layoutText(tipTextView, 24f, layoutParams, layoutParams, logoutDialog, tipTextView)
        logoutDialog.setLeftText(cancelText)

        logoutDialog.setRightText(confirmText)
        logoutDialog.leftListener = LogoutDialogDismissListener()
        logoutDialog.setRightTextColor(R.color.colorPrimary)
        // Logout is requested before the dialog is dismissed; a null dialog skips only the
        // dismissal, not the logout.
        logoutDialog.rightListener = object : SimpleDialog.OnButtonClickListener {
            override fun onButtonClick(dialog: SimpleDialog?) {
                //退出登录
                presenter.logout();
                dialog?.dismissWithAnimation(false)
            }
        }
        logoutDialog.show()
    }

    /**
     * A nested rather than inner class, so it keeps no reference to the listener or fragment; it
     * only dismisses the dialog it is handed and does nothing when that is null.
     */
    class LogoutDialogDismissListener : SimpleDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: SimpleDialog?) {
            dialog?.dismissWithAnimation(false)
        }
    }
}
