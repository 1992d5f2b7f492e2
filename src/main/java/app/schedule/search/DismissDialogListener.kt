/*
 * SimpleDialog button listener that only dismisses the dialog, without animation.
 */
package app.schedule.search

import widget.dialog.SimpleDialog

class DismissDialogListener : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
