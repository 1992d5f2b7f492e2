/*
 * Reacts to the status events of a day plan save. While loading it shows the progress dialog; on
 * failure it dismisses the dialog and shows the mapped error. On success it shows a toast and,
 * after 500 ms, posts the full plan to the "TIME_PLAN_TO_DIRECT_CONNECT" fragment result.
 */
package app.di.factory

import android.app.Dialog
import android.os.Bundle
import app.extensions.setFragmentResult
import androidx.lifecycle.Observer
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.error.ErrorMapper
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.terminal.TimePlanDayVo
import com.hikvision.ralrato.obj.vo.terminal.TimePlanWeekVo
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment
import com.hjq.toast.ToastUtils
import app.util.runDelayed
import log.once.OneShot

class DayPlanSaveObserver<T>(
    private val fragment: TimePlanContentFragment,
    private val dialog: Dialog?
) : Observer<T> {

    override fun onChanged(t: T) {
        // the event content can only be taken once
        val resource = (t as OneShot<*>).take() as Resource<Boolean>? ?: return
        when (resource.state) {
            NetworkStatus.LOADING -> {
                dialog?.show()
            }
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                // FAILED must carry a non-null error, otherwise the !! throws.
                ErrorMapper.showError(fragment, resource.error!!)
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                val data = resource.data!!
                ToastUtils.show(R.string.kEditSuccess)
                fragment.runDelayed(500L) {
                    // The bundle is built inside the delayed block, so it carries the view model's
                    // lists and plan type as they are when the 500 ms elapse, not as they were at
                    // success time.
                    val bundle = Bundle()
                    // false here marks a day save; WeekPlanSaveObserver writes true under the same
                    // key.
                    bundle.putBoolean("key_plan_type", false)
                    bundle.putParcelable(
                        "key_plan",
                        TimePlanDayVo(fragment.viewModel.daySpanList)
                    )
                    bundle.putParcelable(
                        "key_week",
                        TimePlanWeekVo(fragment.viewModel.weekSpanLists)
                    )
                    bundle.putBoolean(
                        "plan_week_or_day_type",
                        fragment.viewModel.planType == TimePlanType.DAY
                    )
                    fragment.setFragmentResult(
                        "TIME_PLAN_TO_DIRECT_CONNECT",
                        bundle
                    )
                }
            }
            else -> {
            }
        }
    }
}
