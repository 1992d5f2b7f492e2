/*
 * Runs the removal flow for the selected-terminal list. onRemove learns, before the list changes,
 * whether the item is the last one. The item is then removed and its row animated out.
 */
package app.state

import android.view.View

class SelectedRemoveListener(val holder: SelectedTerminalAdapter.SelectedTerminalHolder,
                             val item: SelectedTerminalAdapter.SelectableItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.onRemove(item, holder.adapter.items.size == 1)
        holder.adapter.items.remove(item)
        holder.adapter.notifyItemRemoved(holder.adapterPosition)
    }
}
