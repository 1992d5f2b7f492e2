/*
 * Button listener that only dismisses the clicked dialog and runs no other action.
 */
package app.program.release

import widget.dialog.SimpleDialog

/**
 * 点击按钮时关闭对话框.
 */
class DialogDismissCallback: SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
