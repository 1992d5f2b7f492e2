/*
 * Wraps each plan in a selectable item whose check callback is a CheckItemFunction bound to the
 * owning view model.
 */
package app.plan.release

import app.provider.release.task.SelectablePlanItem as ReleaseMultiItemViewModel
import com.hikvision.ralrato.obj.dto.plan.Plan

class ReleaseItemFactory(
    private val owner: ReleasePlanMultiViewModel
) : Function1<Plan, ReleaseMultiItemViewModel> {

    override fun invoke(plan: Plan) = ReleaseMultiItemViewModel(plan, CheckItemFunction(owner))
}
