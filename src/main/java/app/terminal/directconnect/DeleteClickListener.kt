/*
 * Asks the user to confirm deleting the selected terminals. On confirm it calls updateCheckedIds
 * on the view model and closes the dialog by running its exit animations directly. Cancel
 * dismisses the dialog without animation. Both buttons and the message are set up before show() is
 * called.
 */
package app.terminal.directconnect

import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.util.ViewUtils
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment
import widget.dialog.SimpleDialog

class DeleteClickListener(private val fragment: LocalMultiOperateFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The message comes from a resource with no arguments, so it does not depend on how many
        // items are selected.
        val message = fragment.getString(R.string.kConfirmDeleteSelectedTerminal)
        val cancelText = fragment.getString(R.string.kCancel)
        val confirmText = fragment.getString(R.string.kConfirm)

        val dialog = SimpleDialog(fragment.requireActivity())
        val messageText = TextView(fragment.requireActivity())
        // The spacing returned here is used for both spacing arguments of layoutText below.
        val spacing = ViewUtils.styleText(
            messageText,
            R.color.text_color_normal,
            message,
            Gravity.CENTER,
            16f
        )
        ViewUtils.layoutText(
            messageText,
            24f,
            spacing,
            spacing,
            dialog,
            messageText
        )

        dialog.apply {
            setLeftText(cancelText)
            setRightText(confirmText)
            // Cancel does not touch the view model.
            leftListener = DeleteDialogDismissListener()
            setRightTextColor(R.color.colorPrimary)
            // Unlike the cancel path, this does not call dismissWithAnimation(false); it marks the close
            // as confirmed and starts both out animations itself.
            rightListener = SimpleDialog.OnButtonClickListener { clickedDialog ->
                fragment.viewModel.updateCheckedIds()
                // closes the dialog with its exit animations
                clickedDialog.cancelRequested = false
                // updateCheckedIds has already run before these animations start, so the data
                // changes even while the dialog is still on screen.
                clickedDialog.leftButton.startAnimation(clickedDialog.alphaAnimation)
                clickedDialog.contentView.startAnimation(clickedDialog.outAnimation)
            }
            show()
        }
    }

    /**
     * Cancel handler that closes the dialog at once without animation.
     */
    class DeleteDialogDismissListener : SimpleDialog.OnButtonClickListener {
        override fun onButtonClick(dialog: SimpleDialog) {
            dialog.dismissWithAnimation(false)
        }
    }
}
