/*
 * Keeps the view model's selected list in step with an item's checkbox and refuses new selections
 * once maxCount is reached.
 */
package app.plan.release

import app.provider.release.task.SelectablePlanItem as ReleaseMultiItemViewModel
import com.hikvision.focsign.mobile.R

class CheckItemFunction(
    private val viewModel: ReleasePlanMultiViewModel
) : Function2<Boolean, ReleaseMultiItemViewModel, Unit> {

    override fun invoke(checked: Boolean, item: ReleaseMultiItemViewModel) {
        if (checked) {
            if (!viewModel.selectedList.contains(item)) {
                // At the limit the item is unchecked again and a max-count message id is emitted.
                // For example, with maxCount 100 and 100 selected, the 101st check is rejected.
                if (viewModel.selectedList.size >= viewModel.maxCount) {
                    item.checked = false
                    viewModel.maxCountEvent.value = R.string.kOperateMaxCount
                } else {
                    viewModel.selectedList += item
                }
            }
        } else {
            viewModel.selectedList -= item
        }
    }
}
