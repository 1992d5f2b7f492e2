/*
 * Runs the given action, then dismisses the dialog; if the action throws, dismiss is never
 * reached.
 */
package app.schedule.search

import widget.dialog.SimpleDialog

internal class InvokeDismissCallback(private val action: () -> Unit) :
    SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }

}
