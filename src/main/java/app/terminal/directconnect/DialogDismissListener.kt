/*
 * Dialog button listener that only closes the clicked dialog through dismissWithAnimation(false)
 * and runs nothing else.
 */
package app.terminal.directconnect

import widget.dialog.SimpleDialog

/**
 * 消息弹窗的点击监听函数。主要用于关闭弹窗
 */
class DialogDismissListener : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        dialog.dismissWithAnimation(false)
    }
}
