/*
 * Dialog button handler that only dismisses the dialog, passing false to dismissWithAnimation.
 */
package app.program.release

import widget.dialog.SimpleDialog

class HideCallback : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
