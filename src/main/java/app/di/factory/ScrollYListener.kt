/*
 * Logs each scroll offset of the day plan page and copies it into the drag layout's
 * dragFrameScrollY, keeping the layout aware of how far the page is scrolled.
 */
package app.di.factory

import com.hikvision.ralrato.widget.LockableNestedScrollView
import log.core.LogRegistry

class ScrollYListener(private val owner: DayPlanFragment) :
    LockableNestedScrollView.OnScrollListener {
    override fun onScroll(scrollY: Int) {
        LogRegistry.log("SwitchPlanContentFragment", scrollY.toString())
        owner.binding.dragLayout.dragFrameScrollY = scrollY
    }

}
