/*
 * Button handler that only dismisses the clicked SimpleDialog, passing false to
 * dismissWithAnimation.
 */
package app.program.edit

import widget.dialog.SimpleDialog

class NonCancelableDialogListener : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }

}
