/*
 * Handles a tap on the add control of a weekly plan day page. If the selected day holds fewer than
 * eight spans, it opens the span editor with a fresh span. Otherwise it shows an error toast.
 */
package app.di.factory

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hjq.toast.ToastUtils

class AddSpanClickListener(private val fragment: WeeklyPlanItemFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // With 7 spans the editor opens. At 8 or more the add is refused.
        if (fragment.viewModel.weekSpanLists[fragment.dayIndex].size < 8) {
            // The day's spans are converted to an array because the editor's navigation arguments
            // take Array<PlayScheduleSpan>.
            val daySpans = fragment.viewModel.weekSpanLists[fragment.dayIndex].toTypedArray()
            val directions = TimePlanContentFragmentDirections.Companion.actionTimePlanContentFragmentToAddSwitchTimeFragment(
                daySpans, PlayScheduleSpan(), fragment.viewModel.isVolumePlan
            )
            NavHostFragment.findNavController(fragment).navigate(directions)
        } else {
            ToastUtils.show(R.string.kMaxTimePlanAddError)
        }
    }

}
