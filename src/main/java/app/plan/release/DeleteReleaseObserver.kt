/*
 * Handles a one-shot delete-release result. The dialog is shown while loading and failures go to
 * the error mapper. Success dismisses the dialog, shows a success toast and navigates back at
 * once. A value whose take() yields null is ignored.
 */
package app.plan.release

import android.app.Dialog
import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import log.once.OneShot

class DeleteReleaseObserver<T>(
    private val host: ScheduleSearchFragment,
    private val dialog: Dialog?,
    private val viewModel: MultiScheduleViewModel
) : Observer<T> {

    override fun onChanged(value: T) {
        val resource = (value as OneShot<Resource<Unit>>).take() ?: return
        when (resource.state) {
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                ErrorMapper.showError(host, resource.error!!)
            }
            NetworkStatus.SUCCESS -> {
                // Delete success
                dialog?.dismiss()
                // A null payload on success throws here, before the toast and navigation.
                resource.data!!
                ToastUtils.show(R.string.kDeleteSuccess)
                viewModel.navigateBack()
            }
            else -> Unit
        }
    }
}
