/*
 * Forwards an item action, with its resource id, to handleScheduleAction on the factory owner's
 * view model.
 */
package app.schedule.search

import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

internal class ItemSelectedLambda(private val owner: ItemFactoryLambda) :
    ((PlaySchedule, Int) -> Unit) {

    override fun invoke(item: PlaySchedule, resId: Int) {
        owner.owner.viewModel.handleScheduleAction(item, resId)
    }

}
