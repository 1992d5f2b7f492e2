/*
 * Dialog button listener that runs the wrapped action first and only then calls
 * dismissWithAnimation(false) on the clicked dialog.
 */
package app.terminal.directconnect

import widget.dialog.SimpleDialog

/**
 * 消息提示的按钮监听函数。
 * 点击后执行随后动作，然后关闭对话框
 *
 * @property action 动作
 */
class ActionConfirmListener(private val action: () -> Unit) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(dialog: SimpleDialog) {
        action()
        dialog.dismissWithAnimation(false)
    }
}
