/*
 * Handles a tap in the schedule type list. It stores the type for the tapped position, sets the
 * TopBehavior state to 3 and lets the fragment apply the play mode for that position.
 */
package app.schedule.search

import android.view.View
import android.widget.AdapterView
import app.ui.binding.BottomTabListBinding
import com.hikvision.ralrato.widget.TopBehavior

internal class ItemClickListener(
    private val binding: BottomTabListBinding,
    private val behavior: TopBehavior,
    private val items: List<String>,
    private val owner: ScheduleListFragment,
    private val viewModel: ScheduleListViewModel
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        viewModel.setScheduleType(owner.getTypeAt(position))
        behavior.state = 3
        owner.applyPlayMode(binding, position, items, viewModel)
    }

}
