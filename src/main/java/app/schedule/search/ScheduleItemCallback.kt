/*
 * Passes a schedule and its action code from an item back to the search view model that owns the
 * factory.
 */
package app.schedule.search

import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

class ScheduleItemCallback(private val outer: ScheduleItemFactory) : Function2<PlaySchedule, Int, Unit> {

    override fun invoke(schedule: PlaySchedule, action: Int) {
        outer.owner.handleScheduleAction(schedule, action)
    }
}
