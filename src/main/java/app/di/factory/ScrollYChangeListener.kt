/*
 * Logs each vertical scroll offset and copies it into the drag layout's dragFrameScrollY.
 */
package app.di.factory

import com.hikvision.ralrato.R
import com.hikvision.ralrato.widget.DragFrameLayout
import com.hikvision.ralrato.widget.LockableNestedScrollView
import log.core.LogRegistry

class ScrollYChangeListener(
    private val fragment: WeeklyPlanItemFragment
) :
    LockableNestedScrollView.OnScrollListener {
    override fun onScroll(y: Int) {
        LogRegistry.log("ScheduleDayContentFragment", y.toString())
        // Every scroll event overwrites dragFrameScrollY, so the layout always holds the latest y.
        fragment.requireView()
            .findViewById<DragFrameLayout>(R.id.dragFrameLayout)
            .dragFrameScrollY = y
    }
}
