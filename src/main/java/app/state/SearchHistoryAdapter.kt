/*
 * Shows a fixed list of past search strings in a RecyclerView and passes the tapped string to
 * onItemClick. Each row view is itself the TextView that holds the string.
 */
package app.state

import app.util.inflate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R

class SearchHistoryAdapter(val items: List<String>, val onItemClick: (String) -> Unit) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder>() {
    inner class SearchHistoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView

        init {
            textView = view as TextView
            // The listener is set once per holder and reads adapterPosition only at tap time. A
            // recycled holder therefore reports the string it shows at that moment.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClick(items[adapterPosition])
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchHistoryHolder, position: Int) {
        holder.textView.text = items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryHolder {
        return SearchHistoryHolder(parent.inflate(R.layout.item_search_history))
    }


}
