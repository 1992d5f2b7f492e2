/*
 * Keeps the view model's selection in step with item check changes, capped at maxSelect.
 */
package app.schedule.search

import com.hikvision.focsign.mobile.R
import app.injection.schedule.ScheduleCheckableItem

internal class ItemCheckLambda(private val viewModel: ScheduleSearchViewModel) :
    ((Boolean, ScheduleCheckableItem) -> Unit) {

    override fun invoke(checked: Boolean, item: ScheduleCheckableItem) {
        if (checked) {
            if (item !in viewModel.selection) {
                // At the cap the item is unchecked again and the kOperateMaxCount string id is
                // posted. For example, with maxSelect 3 and 3 items already selected, a fourth is
                // rejected.
                if (viewModel.selection.size >= viewModel.maxSelect) {
                    item.checked = false
                    viewModel.selectedCount.postValue(R.string.kOperateMaxCount)
                } else {
                    viewModel.selection.add(item)
                }
            }
        } else {
            viewModel.selection.remove(item)
        }
    }

}
