/*
 * Reports the outcome of a release request carried as a one-shot Resource<Int>. LOADING shows the
 * progress dialog and FAILED dismisses it and shows the mapped error. SUCCESS shows an info
 * dialog, closes it after the info_dialog_duration integer resource, then pops back to
 * mainFragment. All other states are ignored.
 */
package app.schedule.search

import android.app.Dialog
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import app.util.createInfoDialog
import app.util.postDelayed
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment
import log.once.OneShot

internal class ReleaseObserver<T>(
    private val fragment: ReleaseScheduleFragment,
    private val dialog: Dialog?
) : Observer<T> {

    override fun onChanged(t: T) {
        val data = (t as OneShot<Resource<Int>>).take() ?: return
        when (data.state) {
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                // A FAILED resource must carry an error, since !! throws on null.
                ErrorMapper.showError(fragment, data.error!!)
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                data.data!!
                val info = createInfoDialog(
                    fragment,
                    R.drawable.success,
                    R.string.kScheduleReleaseSuccessInfo
                )
                info.show()
                // With false, popBackStack keeps mainFragment itself on the stack.
                postDelayed(fragment, fragment.resources.getInteger(R.integer.info_dialog_duration)) {
                    info.dismiss()
                    // 跳转页面
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.mainFragment, false)
                }
            }
            else -> {
                // Ignored
            }
        }
    }

}
