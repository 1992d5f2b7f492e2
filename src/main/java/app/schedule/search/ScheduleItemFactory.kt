/*
 * Builds a row view model for each schedule. Each row gets the owner's application, the keyword as
 * it stands at build time, and a callback that sends item actions back to the owner.
 */
package app.schedule.search

import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import app.injection.schedule.ScheduleItemViewModel

class ScheduleItemFactory(val owner: SearchScheduleViewModel) : Function1<PlaySchedule, ScheduleItemViewModel> {

    override fun invoke(schedule: PlaySchedule): ScheduleItemViewModel {
        return ScheduleItemViewModel(
            schedule,
            owner.application,
            owner.keyword,
            ScheduleItemCallback(this)
        )
    }
}
