/*
 * Opens the approval dialog on the batch screen and passes the chosen outcome and remarks to the
 * approve function of the fragment's view model.
 */
package app.schedule.search

import android.view.View
import app.binding.BindingAdapters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.schedule.MultiOperateScheduleFragment

class ApproveClickListener(private val fragment: MultiOperateScheduleFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The dialog gets true and null here, not any one schedule's current state and remarks.
        BindingAdapters.showApproveDialog(
            fragment,
            fragment.getString(R.string.kScheduleApprove),
            true,
            null,
            { approved, remarks ->
                MultiOperateScheduleFragment.accessViewModel(fragment).approve(approved, remarks)
            }
        )
    }
}
