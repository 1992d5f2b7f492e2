/*
 * Button listener whose one action is dismissWithAnimation(false) on the clicked dialog.
 */
package app.injection

import widget.dialog.SimpleDialog
import widget.dialog.SimpleDialog.OnButtonClickListener

class DismissDialogAction : OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
