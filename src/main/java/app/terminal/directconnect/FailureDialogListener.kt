/*
 * Button listener that only calls dismissWithAnimation with false.
 */
package app.terminal.directconnect

class FailureDialogListener : widget.dialog.SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: widget.dialog.SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }

}
