/*
 * Opens the span editor for an existing span of the weekly plan day page. It marks the span as
 * being edited, then navigates with the day's spans, that span and the volume-plan flag.
 */
package app.di.factory

import androidx.navigation.fragment.NavHostFragment
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan

class NavigateToEditSpan(private val fragment: WeeklyPlanItemFragment) :
    (PlayScheduleSpan) -> Unit {
    override fun invoke(span: PlayScheduleSpan) {
        // The flag is set on the passed object itself, so the caller's instance stays marked after
        // navigation.
        span.apply {
            isEdit = true
        }
        val daySpans = fragment.viewModel.weekSpanLists[fragment.dayIndex].toTypedArray()
        val directions = TimePlanContentFragmentDirections.Companion.actionTimePlanContentFragmentToAddSwitchTimeFragment(
            daySpans,
            span,
            fragment.viewModel.isVolumePlan
        )
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

}
