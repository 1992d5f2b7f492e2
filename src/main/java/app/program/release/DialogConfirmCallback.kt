/*
 * Runs the supplied callback first, then dismisses the dialog whose button was clicked, always in
 * that order.
 */
package app.program.release

import widget.dialog.SimpleDialog

/**
 * 点击按钮时执行回调并关闭对话框.
 */
class DialogConfirmCallback(private val callback: () -> Unit) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        callback()
        dialog.dismissWithAnimation(false)
    }
}
