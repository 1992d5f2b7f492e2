package app.schedule.search

import app.injection.schedule.ScheduleCheckableItem
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

/**
 * Turns each paged schedule into a checkable row whose check changes go through ItemCheckLambda,
 * so every row shares the view model's selection and its limit.
 */
internal class CheckableItemFactory(private val viewModel: ScheduleSearchViewModel) :
    ((PlaySchedule) -> ScheduleCheckableItem) {

    override fun invoke(schedule: PlaySchedule): ScheduleCheckableItem =
        ScheduleCheckableItem(viewModel.application, schedule, ItemCheckLambda(viewModel))
}
