package app.injection

import com.hikvision.ralrato.obj.vo.schedule.SelectedProgramVo
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2

/**
 * Same as ListSelectedCallback, typed for callers that supply an ArrayList.
 */
class ArrayListSelectedCallback(
    val fragment: ScheduleEditFragment2
) : (ArrayList<SelectedProgramVo>) -> Unit {
    override fun invoke(list: ArrayList<SelectedProgramVo>) {
        fragment.viewModel.setSelectedPrograms(list)
    }
}
