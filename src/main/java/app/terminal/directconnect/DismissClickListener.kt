/*
 * Click listener that asks the fragment's callback to refresh; nothing happens when that callback
 * is null.
 */
package app.terminal.directconnect

import android.view.View

/**
 * 点击监听器。点击后调用当前界面回调（若存在）的刷新方法
 *
 * @property fragment 当前界面对象
 */
class DismissClickListener(private val fragment: DirectConnectTerminalFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.callback?.onRefresh()
    }
}
