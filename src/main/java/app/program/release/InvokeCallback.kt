/*
 * Dialog button handler that runs the given action first and then dismisses the dialog.
 */
package app.program.release

import widget.dialog.SimpleDialog

class InvokeCallback(private val action: Function0<Unit>) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }
}
