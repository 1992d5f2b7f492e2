/*
 * Function object that takes a loop schedule and passes only its programs to the fragment's view
 * model.
 */
package app.injection

import com.hikvision.ralrato.obj.vo.schedule.LoopScheduleVo
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2

class LoopScheduleCallback(
    val fragment: ScheduleEditFragment2
) : (LoopScheduleVo) -> Unit {
    override fun invoke(vo: LoopScheduleVo) {
        fragment.viewModel.setSelectedPrograms(vo.programs)
    }
}
