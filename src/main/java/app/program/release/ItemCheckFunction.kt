/*
 * Keeps the view model's selectedList in step with each item's check state and caps its size at
 * maxSelect.
 */
package app.program.release

import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.list.MultiProgramItemViewModel

/**
 * 列表单项选中更新函数
 */
class ItemCheckFunction(private val viewModel: MultiOperateProgramViewModel) : Function2<Boolean, MultiProgramItemViewModel, Unit> {
    override fun invoke(selected: Boolean, itemViewModel: MultiProgramItemViewModel) {
        if (selected) {
            // An item already in the list is not added twice.
            if (!viewModel.selectedList.contains(itemViewModel)) {
                // 超过最大选择数量
                if (viewModel.selectedList.size >= viewModel.maxSelect) {
                    // Over the cap, the box is unchecked again and the message resource is posted;
                    // for example, with maxSelect 5 and 5 selected, a sixth item is rejected.
                    itemViewModel.setChecked(false)
                    viewModel.maxSelectedCount.value = R.string.kOperateMaxCount
                } else {
                    viewModel.selectedList.add(itemViewModel)
                }
            }
        } else {
            viewModel.selectedList.remove(itemViewModel)
        }
    }
}
