/*
 * Dialog button handler that runs the action, then dismisses the dialog.
 */
package app.error

import widget.dialog.SimpleDialog

class ActionDialogListener(private val action: () -> Unit) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }
}
