/*
 * Maps a program to a selection item for the search view model, taking matches out of
 * outer.itemList so that each existing item is handed out at most once.
 */
package app.injection

import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.infopub.ui.schedule.edit.item.SelectProgramItemViewModel

class ProgramItemResolver(
    val outer: SelectProgramSearchViewModel
) : (Program) -> SelectProgramItemViewModel {
    // reuses the last existing item for this program, otherwise builds a new one
    override fun invoke(program: Program): SelectProgramItemViewModel {
        // A new item starts unchecked, with sortOrder 0 when maxSelectCount is 1 and 1 otherwise;
        // firstProgramId falls back to the program's own id when it has no double-side data.
        return outer.itemList.lastOrNull { it.programId == program.id }?.also {
            outer.itemList.remove(it)
        } ?: SelectProgramItemViewModel(program.id, program.programName.orEmpty(), program.programType.orEmpty(),
            program.doubleSideProgram?.firstScreenProgramNo ?: program.id,
            outer.resolutionProvider, false, -1, sortOrder = if (outer.maxSelectCount == 1) 0 else 1,
            onCheckedChanged = outer::itemChecked)
    }
}
