/*
 * Lists the selected items, meaning anything that implements SelectableItem, such as
 * SelectableTerminal, with each name and a remove icon. updateItems replaces the whole list and
 * redraws. Single removals go through SelectedRemoveListener, which edits items directly and
 * reports one removed position. Holders cache their child views by id.
 */
package app.state

import app.util.inflate
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.id
import kotlinx.android.extensions.LayoutContainer

class SelectedTerminalAdapter(val onRemove: (SelectableItem, Boolean) -> Unit) : RecyclerView.Adapter<SelectedTerminalAdapter.SelectedTerminalHolder>() {
    var items: MutableList<SelectableItem> = ArrayList()

    fun updateItems(collection: Collection<SelectableItem>) {
        // toMutableList builds a new list, so later removals here leave the caller's collection
        // unchanged.
        items = collection.toMutableList()
        notifyDataSetChanged()
    }

    inner class SelectedTerminalHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        private var viewCache: SparseArray<View>? = null

        val adapter: SelectedTerminalAdapter
            get() = this@SelectedTerminalAdapter

        /**
         * Each id is looked up once. A view that is not found is stored as null and searched again
         * next time, because null reads as not cached.
         */
        fun findView(resId: Int): View? {
            if (viewCache == null) {
                viewCache = SparseArray()
            }
            val cached = viewCache!!.get(resId)
            if (cached != null) {
                return cached
            }
            val view: View? = containerView.findViewById<View>(resId)
            viewCache!!.put(resId, view)
            return view
        }
    }

    /**
     * Contract for a selected row: a display name, which may be null, and a way to set or clear
     * its check state from outside.
     */
    interface SelectableItem {
        val name: String?
        fun setChecked(checked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedTerminalHolder {
        return SelectedTerminalHolder(parent.inflate(R.layout.item_terminal_selected))
    }

    /**
     * Every bind sets a new listener tied to this item, so a recycled row never removes the item
     * it showed before.
     */
    override fun onBindViewHolder(parent: SelectedTerminalHolder, position: Int) {
        val item = items[position]
        parent.findView(id.deviceName).let {
            (it as TextView).text = item.name
        }
        (parent.findView(id.unselect) as ImageView).setOnClickListener(SelectedRemoveListener(parent, item))
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
