/*
 * Observes a device lookup result: a non-null SadpDevice is passed along with the search view
 * model to the fragment's jump, while null shows a device-not-found toast.
 */
package app.terminal.directconnect

import androidx.lifecycle.Observer
import app.main.SearchViewModel
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.SadpDevice
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment
import com.hjq.toast.ToastUtils

/**
 * 设备搜索结果的观察者。如果找到该设备则处理该设备，反之弹出Toast信息
 *
 * @property fragment 当前观察界面
 * @property navigator 关联的视图模型
 */
class DeviceLookupObserver<T>(private val fragment : LocalTerminalListFragment,
                              private val navigator : SearchViewModel) : Observer<T> {
    /**
     * The value must be a SadpDevice or null; a value of any other type fails the cast.
     */
    override fun onChanged(t: T) {
        (t as SadpDevice?)?.also { device ->
            fragment.jump(device, navigator)
        } ?: ToastUtils.show(R.string.kDeviceNoFound)
    }
}
