/*
 * Turns the approve dialog's answer into a save request. When invoked with the chosen state and an
 * optional suggestion, it builds one ProgramBatchInfo for this single program and passes it to the
 * observer's viewModel.
 */
package app.program.release

import app.binding.BindingAdapters
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo

class ApproveCallback(
    private val program: Program,
    private val observer: ApproveObserver
) : Function2<Boolean, String?, Unit> {
    /**
     * true becomes APPROVED and false becomes NOT_PASS; the suggestion is passed on even when it
     * is null.
     */
    override fun invoke(approveState: Boolean, suggestion: String?) {
        val vm = observer.viewModel
        vm.saveBatchInfo(
            ProgramBatchInfo(
                BatchInfoOperatorType.Approve,
                null,
                null,
                suggestion,
                if (approveState) ApproveState.APPROVED else ApproveState.NOT_PASS,
                BindingAdapters.toIdList(program.id)
            )
        )
    }
}
