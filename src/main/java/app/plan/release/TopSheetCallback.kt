/*
 * Reacts to a top sheet's slides and state changes by fading a divider, hiding it and raising the
 * tab bar in states 4 and 5, and updating the shared sheet and button flags. Reaching state 3
 * tells the plan list view model.
 */
package app.plan.release

import android.view.View
import app.ui.binding.SelectAnchorListBinding
import com.hikvision.ralrato.widget.TopBehavior
import app.util.dp
import kotlin.jvm.internal.Ref

class TopSheetCallback(
    private val binding: SelectAnchorListBinding,
    private val sheetState: Ref.BooleanRef,
    private val fabState: PlanBackCallback,
    private val fragment: ScheduleSearchFragment,
    private val releaseController: ReleasePlanListViewModel
) : TopBehavior.StateCallback {

    override fun onSlide(bottomSheet: View, position: Float) {
        binding.divider.alpha = position
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The shared flag is true only while the state is 1 or 2.
        sheetState.element = newState == 1 || newState == 2

        val isIdle = (newState == 4 || newState == 5)
        binding.divider.visibility = if (isIdle) View.GONE else View.VISIBLE
        // sheetOpen is false only in state 4.
        fabState.sheetOpen = newState != 4

        if (isIdle) {
            binding.tabBar.elevation = fragment.requireContext().dp(4f).toFloat()
        }

        if (newState == 3) {
            releaseController.onSheetExpanded()
        }
    }
}
