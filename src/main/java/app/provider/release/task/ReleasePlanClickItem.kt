/*
 * Pairs a plan with a menu-click callback and takes its date title from its own ReleaseStatusItem;
 * the setSticky it forwards to does nothing.
 */
package app.provider.release.task

import com.hikvision.ralrato.obj.dto.plan.Plan

class ReleasePlanClickItem(@JvmField val plan: Plan, @JvmField val onClick: (Int, Plan) -> Unit) : ReleaseItem {
    @JvmField val statusItem = ReleaseStatusItem(plan)
    override val title: String get() {
        return statusItem.releaseDate
    }

    override fun setSticky(sticky: Boolean) {
        statusItem.setSticky(sticky)
    }
}
