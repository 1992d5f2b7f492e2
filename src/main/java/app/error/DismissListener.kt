/*
 * Shared stateless button handler that only dismisses the clicked dialog.
 */
package app.error

import widget.dialog.SimpleDialog

object DismissListener : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismiss()
    }
}
