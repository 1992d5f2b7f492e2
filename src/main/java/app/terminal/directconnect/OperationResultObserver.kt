/*
 * Observes the results of direct-connect device operations, which arrive as Resources wrapped in
 * OneShot. A loading state shows the optional progress dialog, and success or failure dismisses
 * it. On success it shows a toast and then acts on the view model's currentOperation, so that
 * field must already be set when the result arrives. It records the result in the power, play or
 * insert field that matches the operation type. On failure it shows the error on the fragment.
 */
package app.terminal.directconnect

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.showError
import app.main.ActivityViewModel
import app.main.MainFragmentDirections
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.OperateType
import com.hjq.toast.ToastUtils
import log.once.OneShot

/**
 * 设备操作的观察者，如用于观察“切换插播”、“开始节目”等直连操作
 *
 * @property fragment 当前界面
 * @property dialog 数据加载中的弹窗
 * @property callback 关联的视图模型
 * @property navigator 全局视图模型
 */
class OperationResultObserver<T>(private val fragment: DirectConnectTerminalFragment,
                                 private val dialog: Dialog?,
                                 private val callback: DirectConnectTerminalViewModel,
                                 private val navigator : ActivityViewModel
) : Observer<T> {
    /**
     * A null from take() skips handling entirely; the dialog may be null, in which case no
     * progress indicator appears.
     */
    override fun onChanged(t: T) {
        ((t as OneShot<*>).take() as Resource<*>?)?.also { resource ->
            when (resource.state) {
                NetworkStatus.LOADING -> dialog?.show()
                NetworkStatus.SUCCESS -> {
                    dialog?.dismiss()
                    val result = resource.data!!
                    ToastUtils.show(R.string.kOperationSuccess)
                    when (callback.currentOperation) {
                        // Power on and reboot both stop keep-alive and go back to the default screen (the login).
                        // Power off only records the new state.
                        OperateType.POWER_ON -> {
                            callback.powerOperation = callback.currentOperation
                            navigator.stopKeepLive()
                            NavHostFragment.findNavController(fragment).navigate(
                                MainFragmentDirections.defaultAction())
                        }
                        OperateType.POWER_OFF -> {
                            callback.powerOperation = callback.currentOperation
                        }
                        // Start play and stop play both write playOperation, so that field holds
                        // whichever play command succeeded last.
                        OperateType.START_PLAY, OperateType.STOP_PLAY -> {
                            callback.playOperation = callback.currentOperation
                        }
                        // Insert and stop insert share insertOperation in the same way.
                        OperateType.INSERT, OperateType.STOP_INSERT -> {
                            callback.insertOperation = callback.currentOperation
                        }
                        // Reboot leaves powerOperation unchanged, unlike power on, before it stops
                        // keep-alive and navigates.
                        OperateType.REBOOT -> {
                            navigator.stopKeepLive()
                            NavHostFragment.findNavController(fragment).navigate(
                                MainFragmentDirections.defaultAction())
                        }
                        else -> { }
                    }
                }
                NetworkStatus.FAILED  -> {
                    dialog?.dismiss()
                    fragment.showError(
                        resource.error!!)
                }
                else -> { }
            }
        }
    }
}
