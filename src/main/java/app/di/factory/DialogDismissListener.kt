/*
 * Dialog button handler that dismisses its dialog via dismissWithAnimation(false).
 */
package app.di.factory

import widget.dialog.SimpleDialog

class DialogDismissListener : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(it: SimpleDialog) {
        it.dismissWithAnimation(false)
    }
}
