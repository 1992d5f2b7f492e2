/*
 * Button listener that only dismisses the dialog it was clicked on.
 */
package app.injection.handler

import widget.dialog.SimpleDialog

class FalseResultCallback : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(tip: SimpleDialog) {
        tip.dismissWithAnimation(false)
    }

}
