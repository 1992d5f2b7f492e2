/*
 * Scrolls the day's drag layout to its hour position, at most once for each time the fragment's
 * visible flag is set.
 */
package app.di.factory

import com.hikvision.ralrato.R
import com.hikvision.ralrato.widget.DragFrameLayout
import com.hikvision.ralrato.widget.LockableNestedScrollView

class ScrollRunnable(private val fragment: WeeklyPlanItemFragment) : Runnable {
    override fun run() {
        // visible acts as a one-shot flag. It is cleared after the scroll, so later runs do
        // nothing until it is set to true again.
        if (fragment.visible) {
            fragment.requireView().findViewById<DragFrameLayout>(R.id.dragFrameLayout)
                .scrollToHour(
                    fragment.requireView()
                        .findViewById<LockableNestedScrollView>(R.id.scrollView)
                )
            fragment.visible = false
        }
    }
}
