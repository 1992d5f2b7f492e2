/*
 * Opens the approve dialog each time the observed program changes, prefilled from the program's
 * remarks. The user's answer goes to an ApproveCallback, which saves it through this observer's
 * viewModel.
 */
package app.program.release

import androidx.lifecycle.Observer
import app.binding.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.dto.program.Program

class ApproveObserver(
    val fragment: ProgramListFragment,
    val viewModel: ProgramEditViewModel
) : Observer<Program> {
    override fun onChanged(t: Program) {
        val program = t
        // The dialog starts on approve for any approveState other than NOT_PASS.
        BindingAdapters.showApproveDialog(
            fragment,
            fragment.getString(R.string.kProgramApprove),
            program.approveState != ApproveState.NOT_PASS,
            program.approveRemarks,
            ApproveCallback(program, this)
        )
    }
}
