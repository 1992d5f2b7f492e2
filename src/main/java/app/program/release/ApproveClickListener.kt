/*
 * Approves or rejects the selected programs with one remark through the shared approve dialog.
 */
package app.program.release

import android.view.View
import app.binding.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.infopub.ui.program.MultiOperateProgramFragment

/**
 * Approves or rejects the selected programs with one remark.
 */
class ApproveClickListener(private val fragment: MultiOperateProgramFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog's callback passes the approve-or-reject choice and the remarks. The view
        // model is looked up only then, and both values go to submitApprove.
        BindingAdapters.showApproveDialog(
            fragment,
            fragment.getString(R.string.kProgramApprove),
            true,
            null
        ) { approved, remarks ->
            MultiOperateProgramFragment.viewModelOf(fragment).submitApprove(approved, remarks)
        }
    }
}
