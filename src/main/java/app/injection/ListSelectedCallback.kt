package app.injection

import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2

/**
 * Hands the day's spans to the fragment's view model unchanged.
 */
class ListSelectedCallback(
    val fragment: ScheduleEditFragment2
) : (List<PlayScheduleSpan>) -> Unit {
    override fun invoke(list: List<PlayScheduleSpan>) {
        fragment.viewModel.setPlayScheduleSpans(list)
    }
}
