package app.injection

import com.hikvision.infopub.obj.vo.schedule.LoopScheduleVo
import com.hikvision.infopub.ui.schedule.edit.ScheduleEditFragment2

class LoopScheduleCallback(
    val fragment: ScheduleEditFragment2
) : (LoopScheduleVo) -> Unit {
    override fun invoke(vo: LoopScheduleVo) {
        // Only vo.programs is passed on to the view model.
        fragment.viewModel.setPrograms(vo.programs)
    }
}
