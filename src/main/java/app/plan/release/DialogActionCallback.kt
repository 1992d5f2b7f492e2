/*
 * Button listener that runs the given action first and then dismisses the dialog without
 * animation.
 */
package app.plan.release

import widget.dialog.SimpleDialog

class DialogActionCallback(private val action: () -> Unit) : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }
}
