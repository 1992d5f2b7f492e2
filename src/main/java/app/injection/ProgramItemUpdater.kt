/*
 * Maps a program to a selection item for the selected-program view model, taking a matching entry
 * out of outer.selectedPrograms and refreshing it, or building a fresh unchecked item.
 */
package app.injection

import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.infopub.ui.schedule.edit.item.SelectProgramItemViewModel

class ProgramItemUpdater(
    val outer: SelectedProgramViewModel
) : (Program) -> SelectProgramItemViewModel {
    // reuses and refreshes the last existing item for this program, otherwise builds a new one
    override fun invoke(program: Program): SelectProgramItemViewModel {
        // Because the match is removed, a second call with the same id gets an earlier duplicate
        // or a new item.
        return outer.selectedPrograms.lastOrNull { it.programId == program.id }?.also {
            outer.selectedPrograms.remove(it)
        }?.also {
            // Only type and firstProgramId are refreshed on a reused item; its name stays as it
            // was stored.
            it.programType = program.programType.orEmpty()
            // With no double-side data, the reused item keeps its firstProgramId, whereas a new
            // item would take the program's own id.
            it.firstProgramId = program.doubleSideProgram?.firstScreenProgramNo ?: it.firstProgramId
        } ?: SelectProgramItemViewModel(program.id, program.programName.orEmpty(), program.programType.orEmpty(),
            program.doubleSideProgram?.firstScreenProgramNo ?: program.id,
            outer.resolutionProvider, false, -1, sortOrder = if (outer.maxSelectCount == 1) 0 else 1,
            onCheckedChanged = outer::itemChecked)
    }
}
