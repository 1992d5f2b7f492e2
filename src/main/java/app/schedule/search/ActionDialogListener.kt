/*
 * SimpleDialog button listener that runs the given action, then dismisses the dialog without
 * animation.
 */
package app.schedule.search

import widget.dialog.SimpleDialog

class ActionDialogListener(private val action: () -> Unit) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }
}
