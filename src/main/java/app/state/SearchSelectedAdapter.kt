/*
 * Lists the chosen search results in a RecyclerView. Each row shows a SearchResultItem's
 * highlighted name, its serial/IP text and a remove icon. Holders find their child views through a
 * per-holder cache. Every bind gives the remove icon a new SearchSelectedRemoveListener, which
 * calls onRemove and then drops the item from items.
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

class SearchSelectedAdapter(val onRemove: (SearchResultItem, Boolean) -> Unit) : RecyclerView.Adapter<SearchSelectedAdapter.SearchSelectedHolder>() {
    var items: MutableList<SearchResultItem> = ArrayList()

    inner class SearchSelectedHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        private var viewCache: SparseArray<View>? = null

        val adapter: SearchSelectedAdapter
            get() = this@SearchSelectedAdapter

        // Looks a view up by id once and keeps it in viewCache, which is created on first use. A
        // null result is stored too, but a null read back counts as not cached, so a missing id is
        // searched again on every call.
        fun findView(resId: Int): View? {
            if (viewCache == null) {
                viewCache = SparseArray()
            }
            val cached = viewCache!!.get(resId)

            return cached ?: containerView.findViewById<View?>(resId).also {
                viewCache!!.put(resId, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each bind installs a new listener that holds this item, so the icon removes the item the row
     * shows now.
     */
    override fun onBindViewHolder(parent: SearchSelectedHolder, position: Int) {
        val item = items[position]
        parent.findView(id.terminalName).let {
            (it as TextView).text = item.highlightedName()
        }
        parent.findView(id.ipAndSerialNo).let {
            (it as TextView).text = item.serialAndIp()
        }
        (parent.findView(id.unselect) as ImageView).setOnClickListener(SearchSelectedRemoveListener(parent, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSelectedHolder {
        return SearchSelectedHolder(parent.inflate(R.layout.item_terminal_search_selected))
    }


}
