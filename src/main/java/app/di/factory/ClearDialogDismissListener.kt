/*
 * Button handler that closes the given dialog with dismissWithAnimation(false).
 */
package app.di.factory

import widget.dialog.SimpleDialog

class ClearDialogDismissListener :
    SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(it: SimpleDialog) {
        it.dismissWithAnimation(false)
    }
}
