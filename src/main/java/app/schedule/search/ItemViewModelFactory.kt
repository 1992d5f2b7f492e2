/*
 * Wraps each PlaySchedule in a ScheduleCheckableItem whose check handler writes to
 * owner.viewModel, so all items built here update the same selection.
 */
package app.schedule.search

import app.injection.schedule.ScheduleCheckableItem
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

internal class ItemViewModelFactory(private val owner: ItemFactoryHost) :
    ((PlaySchedule) -> ScheduleCheckableItem) {

    override fun invoke(schedule: PlaySchedule): ScheduleCheckableItem =
        ScheduleCheckableItem(owner.application, schedule, ItemCheckLambda(owner.viewModel))

}
