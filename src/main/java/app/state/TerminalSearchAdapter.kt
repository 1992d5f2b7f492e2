/*
 * Paged adapter for terminal search results, with a load-more row at the end. Each result row
 * binds a SearchResultItem through TerminalSearchItemBinding. Any holder that is not a
 * TerminalSearchHolder is bound as the retry row.
 */
package app.state

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.TerminalSearchItemBinding

class TerminalSearchAdapter(

    onLoadMore: () -> Unit
) : LoadMoreAdapter<SearchResultItem>(onLoadMore, DIFF_CALLBACK) {
    companion object {
        /**
         * Rows match by terminal id and count as unchanged only while checked is also the same. A
         * new list where a result's check state differs therefore rebinds that row.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SearchResultItem> = object : DiffUtil.ItemCallback<SearchResultItem>() {

            override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean {
                return oldItem.terminal.id == newItem.terminal.id && oldItem.checked == newItem.checked
            }

            override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem): Boolean {
                return oldItem.terminal.id == newItem.terminal.id
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TerminalSearchHolder(
            TerminalSearchItemBinding.inflate(
                createInflater(parent), parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder's class rather than on the view type.
        if (holder is TerminalSearchHolder) {
            getItem(position)?.let {
                holder.binding.setViewModel(it)
            }
        } else bindLoadMoreViewHolder(holder as RetryViewHolder)
    }

    class TerminalSearchHolder internal constructor(internal val binding: TerminalSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
