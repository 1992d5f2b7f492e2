package app.provider.release.task

import com.hikvision.ralrato.obj.dto.plan.Plan

/**
 * Title and sticky calls go to the wrapped status item, so headers group plans by release date.
 */
class ReleasePlanClickItem(val plan: Plan, val onClick: (Int, Plan) -> Unit) : ReleaseItem {
    val statusItem = ReleaseStatusItem(plan)
    override val title: String get() {
        return statusItem.releaseDate
    }

    override fun setSticky(sticky: Boolean) {
        statusItem.setSticky(sticky)
    }
}
