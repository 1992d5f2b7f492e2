/*
 * Closes the dialog it is attached to by calling dismissWithAnimation(false), with no other
 * effect.
 */
package app.di.factory

import widget.dialog.SimpleDialog

class DismissDialogCallback : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
