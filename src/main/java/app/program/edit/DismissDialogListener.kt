/*
 * Dialog button listener that dismisses its dialog with animation, passing false.
 */
package app.program.edit

import widget.dialog.SimpleDialog

class DismissDialogListener : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        //消失
        dialog.dismissWithAnimation(false)
    }
}
