package app.injection

import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2

/**
 * Hands the chosen programs to the fragment's view model unchanged.
 */
class ListSelectedCallback(
    val fragment: ScheduleEditFragment2
) : (List<SelectedProgramVo>) -> Unit {
    override fun invoke(list: List<SelectedProgramVo>) {
        fragment.viewModel.setSelectedPrograms(list)
    }
}
