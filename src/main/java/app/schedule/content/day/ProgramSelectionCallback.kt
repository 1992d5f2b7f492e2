/*
 * Receives the picked programs and replaces the fragment's selection with them. It then shows the
 * first program's name and enables the confirm button.
 */
package app.schedule.content.day

import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.hikvision.infopub.ui.schedule.content.AddProgramTimeFragment

class ProgramSelectionCallback(val fragment: AddProgramTimeFragment) : (List<SelectedProgramVo>) -> Unit {
    override fun invoke(programs: List<SelectedProgramVo>) {
        fragment.selectedPrograms.clear()
        fragment.selectedPrograms.addAll(programs)
        // programs[0] needs at least one element. With an empty list this throws after the
        // selection has already been cleared.
        fragment.binding.selectProgramView.text = programs[0].name
        fragment.binding.confirmButton.isEnabled = true
    }
}
