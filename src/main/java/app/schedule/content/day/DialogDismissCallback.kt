/*
 * A dialog button handler that only closes the dialog, passing false to dismissWithAnimation.
 */
package app.schedule.content.day

import widget.dialog.SimpleDialog

class DialogDismissCallback : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
