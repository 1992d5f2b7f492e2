/*
 * Reacts to each observed Program by opening the fragment's approve dialog, prefilled from that
 * program, and turns the user's answer into a batch approval request that covers only that one
 * program.
 */
package app.program.release

import androidx.lifecycle.Observer
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.infopub.ui.program.ProgramSearchFragment

/**
 * 进入审核
 */
class ApproveStateObserver(private val fragment: ProgramSearchFragment) : Observer<Program> {
    override fun onChanged(it: Program) {
        // The switch starts on only when the program is already APPROVED, and any other state
        // starts it off; in the callback, true maps back to APPROVED and false to NOT_PASS.
        fragment.showApproveDialog(
            title = fragment.getString(R.string.kProgramApprove),
            state = it.approveState == ApproveState.APPROVED,
            content = it.approveRemarks,
            callback = { state, content ->
                ProgramSearchFragment.viewModelOf(fragment).requestBatchInfo(
                    ProgramBatchInfo(
                        BatchInfoOperatorType.Approve,
                        approveState = if (state) ApproveState.APPROVED else ApproveState.NOT_PASS,
                        approveRemarks = content,
                        programIdList = listOf(it.id)
                    )
                )
            }
        )
    }
}
