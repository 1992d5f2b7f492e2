/*
 * Builds one list item per Program, passing in the view model's capabilityRepo and an
 * ItemCheckFunction that updates that view model's selection.
 */
package app.program.release

import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.ui.program.list.MultiProgramItemViewModel

/**
 * 列表项构建器
 */
class ProgramItemFactory(private val itemSource: ItemSource) : Function1<Program, MultiProgramItemViewModel> {
    override fun invoke(program: Program) = itemSource.viewModel.run {
        MultiProgramItemViewModel(itemSource.application, program, capabilityRepo, ItemCheckFunction(this))
    }
}
