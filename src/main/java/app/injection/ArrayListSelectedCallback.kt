/*
 * Function object that forwards a list of span lists, unchanged, to the fragment's view model
 * through setWeekSpanLists.
 */
package app.injection

import com.hikvision.ralrato.obj.vo.schedule.PlayScheduleSpan
import com.hikvision.ralrato.ui.schedule.edit.ScheduleEditFragment2

class ArrayListSelectedCallback(
    val fragment: ScheduleEditFragment2
) : (ArrayList<List<PlayScheduleSpan>>) -> Unit {
    override fun invoke(list: ArrayList<List<PlayScheduleSpan>>) {
        fragment.viewModel.setWeekSpanLists(list)
    }
}
