/*
 * Shows each emitted value as a toast; the value is cast to Int, so anything else throws
 * ClassCastException.
 */
package app.schedule.search

import androidx.lifecycle.Observer
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment
import com.hjq.toast.ToastUtils

internal class MultiOperateToastObserver<T>(private val fragment: MultiOperateScheduleFragment) : Observer<T> {

    override fun onChanged(t: T) {
        ToastUtils.show(t as Int)
    }

}
