/*
 * Button listener that only dismisses the dialog, without animation.
 */
package app.plan.release

import widget.dialog.SimpleDialog

class DialogDismissCallback : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) = dialog.dismissWithAnimation(false)
}
