/*
 * Builds one ScheduleItemViewModel per PlaySchedule and wires its selection callback to an
 * ItemSelectedLambda, which reaches back through this object's public owner.
 */
package app.schedule.search

import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import app.injection.schedule.ScheduleItemViewModel

internal class ItemFactoryLambda(val owner: ReleaseScheduleItemFactory) :
    ((PlaySchedule) -> ScheduleItemViewModel) {

    override fun invoke(item: PlaySchedule) =
        ScheduleItemViewModel(item, owner.viewModel.application, null, ItemSelectedLambda(this))

}
