package app.injection

import com.hikvision.infopub.obj.vo.schedule.SelectedProgramVo
import com.hikvision.infopub.ui.schedule.edit.ScheduleEditFragment2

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
