/*
 * Closes a SimpleDialog, passing false, when its button is clicked.
 */
package app.terminal.ui

import widget.dialog.SimpleDialog

class DialogCancelListener: SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
