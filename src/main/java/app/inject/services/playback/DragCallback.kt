/*
 * Lets the user reorder list rows by dragging, with swiping turned off. Each step over another row
 * passes both holders to the listener's onItemSwapped. When the drag ends, onItemMoved gets the
 * start position and the last target position, and both fields are then reset to -1.
 */
package app.inject.services.playback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragCallback(
    val itemType: Int,
    val listener: ItemMoveListener
) : ItemTouchHelper.Callback() {
    var fromPosition: Int = 0
    var toPosition: Int = 0

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)

        if (holder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            fromPosition = holder.adapterPosition
        }

        // Idle means the drag has ended. The -1 reset tells the listener that nothing is pending
        // until the next drag records fresh positions.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onItemMoved(fromPosition, toPosition)
            fromPosition = -1
            toPosition = -1
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
        // Rows of itemType can't be picked up, and onMove refuses them as targets, so they stay
        // where they are.
        val dragMask =
            if (holder.itemViewType == itemType) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val swipeMask = 0
        return makeMovementFlags(dragMask, swipeMask)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return if (target.itemViewType == itemType) {
            false
        } else {
            // Only the latest target is kept, so after several steps toPosition holds where the
            // row finally landed.
            toPosition = target.adapterPosition
            listener.onItemSwapped(source, target)
        }
    }

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {

    }
}
