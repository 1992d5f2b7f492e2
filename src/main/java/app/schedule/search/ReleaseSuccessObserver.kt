/*
 * Maps each state of a one-shot Resource<Int> from the release call onto the UI. LOADING shows the
 * progress dialog and FAILED dismisses it and passes the error to ErrorMapper. SUCCESS shows a
 * success info dialog, then, after the info_dialog_duration delay, dismisses it and returns to
 * mainFragment. A null from take() or any other state changes nothing.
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

internal class ReleaseSuccessObserver<T>(
    private val fragment: ReleaseScheduleFragment,
    private val dialog: Dialog?
) : Observer<T> {

    override fun onChanged(t: T) {
        val data = (t as OneShot<Resource<Int>>).take() ?: return
        when (data.state) {
            NetworkStatus.LOADING -> dialog?.show()
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                // The error is force-unwrapped, so a FAILED resource without one throws.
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
                // Passing false to popBackStack stops at mainFragment and leaves it on the stack.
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
