/*
 * Drag callbacks: onItemSwapped runs for each step over a row, and onItemMoved runs once the drag
 * ends.
 */
package app.inject.services.playback

import androidx.recyclerview.widget.RecyclerView

interface ItemMoveListener {
    fun onItemSwapped(
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean
    fun onItemMoved(from: Int, to: Int)
}
