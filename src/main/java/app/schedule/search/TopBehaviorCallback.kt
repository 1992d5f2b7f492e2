/*
 * Mirrors the TopBehavior sheet in the list screen. The overlay fades with the slide offset. Each
 * state change updates the flag shared with TouchListener, the overlay, the back callback and the
 * top bar elevation, and state 3 also calls viewModel.onExpanded.
 */
package app.schedule.search

import android.view.View
import app.ui.binding.BottomTabListBinding
import com.hikvision.ralrato.widget.TopBehavior
import app.util.dpToPx
import kotlin.jvm.internal.Ref

internal class TopBehaviorCallback(
    private val binding: BottomTabListBinding,
    private val expandedState: Ref.BooleanRef,
    private val backCallback: BackPressCallback,
    private val fragment: ScheduleListFragment,
    private val viewModel: ScheduleListViewModel
) :
    TopBehavior.Callback {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        binding.overlay.alpha = slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // states 1 and 2: the sheet is moving
        expandedState.element = newState == 1 || newState == 2
        val hidden = newState == 4 || newState == 5
        binding.overlay.visibility = if (hidden) View.GONE else View.VISIBLE
        // Back handling stays on in state 5 even though the overlay is hidden there; only state 4
        // turns it off.
        backCallback.isEnabled = newState != 4
        if (hidden) {
            binding.topBar.elevation = dpToPx(fragment.requireContext(), 4f).toFloat()
        }
        if (newState == 3) {
            viewModel.onExpanded()
        }
    }

}
