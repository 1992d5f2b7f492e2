/*
 * Opens the span editor for an existing span of the day plan page. It marks the span as edited and
 * takes the span list from the view model's daySpanList rather than from a per-day entry of
 * weekSpanLists.
 */
package app.di.factory

import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

class NavigateToSpanEditor(
    private val owner: DayPlanFragment, private val viewModel: TimePlanContentViewModel)
    : (PlayScheduleSpan) -> Unit {
    override fun invoke(span: PlayScheduleSpan) {
        span.apply {
            isEdit = true
        }
        // The list is copied into an array because the navigation arguments take
        // Array<PlayScheduleSpan>.
        val daySpans = viewModel.daySpanList.toTypedArray()
        val directions: NavDirections =
            TimePlanContentFragmentDirections.Companion.actionTimePlanContentFragmentToAddSwitchTimeFragment(
                daySpans, span, viewModel.isVolumePlan
            )
        NavHostFragment.findNavController(owner).navigate(directions)
    }
}
