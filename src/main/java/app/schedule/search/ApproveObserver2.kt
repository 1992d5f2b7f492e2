/*
 * Turns an emitted schedule into an approval dialog and, once the user answers, sends a
 * one-schedule approve batch to ScheduleListViewModel.applyBatchInfo. The emitted value is cast to
 * PlaySchedule, so any other type throws ClassCastException.
 */
package app.schedule.search

import androidx.lifecycle.Observer
import app.binding.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo

internal class ApproveObserver2<T>(
    private val fragment: ScheduleListFragment,
    private val viewModel: ScheduleListViewModel
) : Observer<T> {

    override fun onChanged(t: T) {
        val item = t as PlaySchedule
        // The third argument is false only when the schedule is currently NOT_PASS, and true for
        // any other state, including APPROVED. The current remarks go to the dialog as well.
        BindingAdapters.showApproveDialog(
            fragment,
            fragment.getString(R.string.kScheduleApprove),
            item.approveState != ApproveState.NOT_PASS,
            item.approveRemarks
        ) { approved, remark ->
            val operation = PlayScheduleBatchInfo(
                operatorType = BatchInfoOperatorType.Approve,
                approveRemarks = remark,
                approveState = if (approved) ApproveState.APPROVED else ApproveState.NOT_PASS,
                scheduleIdList = BindingAdapters.toIdList(item.id).toMutableList()
            )
            viewModel.applyBatchInfo(operation)
        }
    }

}
