/*
 * Observes delete results wrapped in OneShot: each change takes the Resource out of the OneShot,
 * and on success shows a toast and rebuilds the fragment's AP device list, while on failure it
 * shows the error on the fragment.
 */
package app.terminal.directconnect

import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.error.showError
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import com.hjq.toast.ToastUtils
import log.once.OneShot
import app.common.data.Resource

/**
 * 设备删除操作结果的观察者
 *
 * @property fragment 当前界面对象
 */
class DeleteResultObserver<T>(private val fragment: LocalTerminalListFragment) : Observer<T> {
    /**
     * A null from take() skips all handling, and states other than SUCCESS and FAILED are ignored.
     */
    override fun onChanged(t: T) {
        ((t as OneShot<*>).take() as Resource<*>?)?.also { resource ->
            when (resource.state) {
                NetworkStatus.SUCCESS  -> {
                    val result = resource.data!!
                    ToastUtils.show(R.string.kDeleteSuccess)
                    fragment.viewModel.buildApDeviceList()
                }
                NetworkStatus.FAILED   -> fragment.showError(
                    resource.error!!)
                else -> { }
            }
        }
    }
}
