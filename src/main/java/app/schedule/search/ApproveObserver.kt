/*
 * Reacts to a schedule emitted for approval by opening the approval dialog, filled in with that
 * schedule's current state and remarks. Confirming turns the result into a batch approval request
 * for that one schedule and hands it to the search fragment's view model.
 */
package app.schedule.search

import androidx.lifecycle.Observer
import app.binding.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment

class ApproveObserver<T>(
    private val fragment: SearchScheduleFragment
) : Observer<T> {

    override fun onChanged(item: T) {
        // The value must be a PlaySchedule; any other type fails here with a ClassCastException.
        val schedule = item as PlaySchedule
        // A rejection maps to NOT_PASS, and the id list holds only this schedule's id.
        BindingAdapters.showApproveDialog(
            fragment,
            fragment.getString(R.string.kScheduleApprove),
            schedule.approveState == ApproveState.APPROVED,
            schedule.approveRemarks,
            { approved, remarks ->
                SearchScheduleFragment.accessViewModel(fragment).applyBatchInfo(
                    PlayScheduleBatchInfo(
                        operatorType = BatchInfoOperatorType.Approve,
                        approveState = if (approved) ApproveState.APPROVED else ApproveState.NOT_PASS,
                        approveRemarks = remarks,
                        scheduleIdList = mutableListOf(schedule.id)
                    )
                )
            }
        )
    }
}
