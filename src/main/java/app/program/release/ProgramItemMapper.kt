package app.program.release

import app.program.list.ProgramSelectionViewModel
import com.hikvision.ralrato.obj.dto.program.Program

/**
 * Maps each Program to a ProgramSelectionViewModel for list display.
 */
class ProgramItemMapper(
    private val parent: ProgramSearchViewModel.ProgramItemParent
) : Function1<Program, ProgramSelectionViewModel> {
    /**
     * The keyword is read from the parent's search view model when each item is mapped, and item
     * clicks are routed back to that view model's handleAction.
     */
    override fun invoke(program: Program): ProgramSelectionViewModel = ProgramSelectionViewModel(
        parent.application,
        program,
        parent.searchViewModel.getKeyword(),
        parent.searchViewModel.dataSource,
        ItemClickFunction(parent.searchViewModel)
    )
}
