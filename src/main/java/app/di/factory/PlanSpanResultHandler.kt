/*
 * Receives a span returned through a fragment result and adds it to the current day of a weekly
 * plan. It updates the view model's list for that day, then redraws the drag layout from that
 * list, then refreshes the view model state and the fab.
 */
package app.di.factory

import android.os.Bundle
import com.hikvision.ralrato.R
import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.widget.DragFrameLayout

class PlanSpanResultHandler(
    private val fragment: WeeklyPlanItemFragment
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Nothing happens unless this page's day is the selected one and the plan is weekly.
        if (fragment.dayIndex != fragment.viewModel.selectedIndex) return
        if (fragment.viewModel.planType != TimePlanType.WEEKLY) return
        // The !! makes the call throw if the bundle has no "key_plan" parcelable.
        val span = bundle.getParcelable<PlayScheduleSpan>("key_plan")!!
        // Spans flagged as edits are skipped, so only new spans are added here.
        if (span.isEdit) return
        fragment.viewModel.weekSpanLists[fragment.dayIndex].add(span)
        // setSpans gets the whole list for the day, so the layout is redrawn with the new span
        // included.
        fragment.requireView()
            .findViewById<DragFrameLayout>(R.id.dragFrameLayout)
            .setSpans(fragment.viewModel.weekSpanLists[fragment.dayIndex])
        fragment.viewModel.refreshState()
        fragment.updateFabVisibility(fragment.viewModel.weekSpanLists[fragment.dayIndex])
    }
}
