/*
 * Handles a resolution choice. It stores the chosen position as the owner's `resolutionIndex`,
 * sets the top behavior to state 3, and updates anchor item 0's text. Position 0 restores that
 * text; any other position shows the chosen item's title.
 */
package app.program.release

import android.view.View
import android.widget.AdapterView
import app.program.list.PopupMenuAdapter.PopupMenuItem
import app.ui.binding.ActivityMainBinding
import com.hikvision.ralrato.widget.TopBehavior

/**
 * 分辨率类型选择监听.
 *
 * @param [items] 分辨率参数.
 */
internal class TypeItemClickListener(private val binding: ActivityMainBinding,
                                    private val topBehavior: TopBehavior,
                                    private val items: List<Any?>,
                                    fragment: ProgramListFragment,
                                    private val owner: ProgramEditViewModel) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?,
                             view: View?,
                             position: Int,
                             id: Long) {

        // Stored before any other step, so position 0 is also recorded.
        owner.resolutionIndex = position

        topBehavior.state = 3

        // Position 0 returns early and needs no entry in `items`.
        if (position == 0) {
            binding.anchorView.restoreItemText(0)
            return
        }

        // Every entry other than position 0 must be a `PopupMenuItem`, or this cast throws.
        val resolutionItem = items[position] as PopupMenuItem
        binding.anchorView.setItemText(0, resolutionItem.title)
    }
}
