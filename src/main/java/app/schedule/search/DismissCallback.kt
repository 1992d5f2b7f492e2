/*
 * Button listener that only closes the dialog, passing false to dismissWithAnimation.
 */
package app.schedule.search

import widget.dialog.SimpleDialog

internal class DismissCallback : SimpleDialog.OnButtonClickListener {

    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }

}
