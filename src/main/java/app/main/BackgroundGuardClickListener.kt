/*
 * Handles taps on the background-guard switch, which is looked up in the fragment's view on each
 * click rather than held. When the switch is off, the click builds a confirm dialog with styled
 * message text, shows it and closes the start drawer. Only the confirm button turns the switch on
 * and enables auto-login through the view model. When the switch is on, the click turns it off and
 * disables auto-login at once.
 */
package app.main

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalratoR
import com.hikvision.ralrato.ui.MainFragment
import com.hikvision.ralrato.widget.StaticSwitch
import widget.dialog.SimpleDialog

class BackgroundGuardClickListener(
    val fragment: MainFragment,
    val backgroundCallback: MainViewModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Turning on asks for confirmation first; turning off applies at once with no dialog.
        if (!fragment.requireView().findViewById<StaticSwitch>(RalratoR.id.backgroundGuard).isChecked) {
            // Strings come from the app resources, while view IDs come from the ralrato resources.
            val info = fragment.getString(R.string.kOpenBackgroundDialogInfo)
            val cancel = fragment.getString(R.string.kCancel)
            val confirm = fragment.getString(R.string.kConfirm)
            // Both the dialog and the text view are bound to the hosting activity, and
            // requireActivity throws if the fragment is detached.
            val dialog = SimpleDialog(fragment.requireActivity())
            val textView = TextView(fragment.requireActivity())
            // The returned value is used as both left and right padding.
            val padding = ViewUtils.styleText(textView, R.color.text_color_normal, info, 17, 16.0F)
            ViewUtils.layoutText(textView, 24.0F, padding, padding, dialog, textView)

            dialog.setLeftText(cancel)
            dialog.setRightText(confirm)
            // Cancel only dismisses; the switch and auto-login stay off.
            dialog.leftListener = DialogDismissListener()
            dialog.setRightTextColor(R.color.colorPrimary)
            // Confirm does not call dismissWithAnimation. It clears cancelRequested and starts the
            // dismiss animations itself.
            dialog.rightListener = object : SimpleDialog.OnButtonClickListener {
                override fun onButtonClick(dialog: SimpleDialog) {
                    fragment.requireView().findViewById<StaticSwitch>(RalratoR.id.backgroundGuard)
                        .setChecked(true)
                    // The switch and auto-login change only after the user confirms.
                    backgroundCallback.setAutoLogin(true)
                    // Start the dismiss animations of the dialog.
                    dialog.cancelRequested = false
                    dialog.contentView.startAnimation(dialog.outAnimation)
                    dialog.leftButton.startAnimation(dialog.alphaAnimation)
                }
            }
            dialog.show()
            // The drawer closes as soon as the dialog is shown, whatever the user picks later.
            fragment.requireView().findViewById<DrawerLayout>(RalratoR.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else {
            fragment.requireView().findViewById<StaticSwitch>(RalratoR.id.backgroundGuard)
                .setChecked(false)
            backgroundCallback.setAutoLogin(false)
        }
    }

    /**
     * Used by the cancel button, which passes false to dismissWithAnimation.
     */
    class DialogDismissListener : SimpleDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: SimpleDialog) {
            dialog.dismissWithAnimation(false)
        }

    }

}
