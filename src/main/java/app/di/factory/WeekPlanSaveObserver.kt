/*
 * Handles the status events of a weekly plan save the same way as the day observer. Loading shows
 * the dialog, and failure dismisses it and reports the error. Success shows a toast and, 500 ms
 * later, sends a bundle to "TIME_PLAN_TO_DIRECT_CONNECT". That bundle holds both the day and the
 * week lists plus a flag for the active plan type.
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

class WeekPlanSaveObserver<T>(
    private val fragment: TimePlanContentFragment,
    private val dialog: Dialog?
) : Observer<T> {
    override fun onChanged(it: T) {
        // the event content can only be taken once
        val resource = (it as OneShot<*>).take() as Resource<Unit>? ?: return
        when (resource.state) {
            NetworkStatus.LOADING -> {
                dialog?.show()
            }
            NetworkStatus.FAILED -> {
                dialog?.dismiss()
                // FAILED must come with an error; a null one makes the !! throw.
                ErrorMapper.showError(fragment, resource.error!!)
            }
            NetworkStatus.SUCCESS -> {
                dialog?.dismiss()
                val data = resource.data!!
                run {
                    ToastUtils.show(R.string.kEditSuccess)
                    fragment.runDelayed(500L) {
                        val bundle = Bundle()

                        // true marks a weekly save; DayPlanSaveObserver writes false under the
                        // same key.
                        bundle.putBoolean("key_plan_type", true)
                        bundle.putParcelable(
                            "key_plan",
                            TimePlanDayVo(fragment.viewModel.daySpanList)
                        )
                        bundle.putParcelable(
                            "key_week",
                            TimePlanWeekVo(fragment.viewModel.weekSpanLists)
                        )
                        // This flag follows the view model's current planType at the time the
                        // delay ends, independent of key_plan_type above.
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
            }
            else -> {
            }
        }
    }
}
