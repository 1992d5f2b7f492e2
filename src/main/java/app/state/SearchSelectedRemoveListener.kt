/*
 * Removes one selected search result on tap. It tells onRemove whether this was the last item,
 * then takes the item out of the adapter's list and animates its row away.
 */
package app.state

import android.view.View

class SearchSelectedRemoveListener(val holder: SearchSelectedAdapter.SearchSelectedHolder,
                                   val item: SearchResultItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.onRemove(item, holder.adapter.items.size == 1)
        holder.adapter.items.remove(item)
        holder.adapter.notifyItemRemoved(holder.adapterPosition)
    }
}
