/*
 * Lists per-terminal release results as TerminalStatusItem rows in a paged list, with the
 * load-more base class supplying the retry row. Rows are bound by setting the model on the row
 * binding; the holder keeps no other state.
 */
package app.provider.release.task

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.ItemReleaseStateBinding
import androidx.recyclerview.widget.DiffUtil

class TerminalAdapter(retry: () -> Unit) : LoadMoreAdapter<TerminalStatusItem>(retry, DIFF_CALLBACK) {
    companion object {
        /**
         * Unlike the plan adapters, areItemsTheSame here also returns false, so no two terminal
         * items ever compare as matching. areContentsTheSame returns false and getChangePayload
         * gives no payload.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TerminalStatusItem>() {
            override fun areContentsTheSame(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Boolean {
                return false
            }

            // With no rows ever matched, DiffUtil reports each update as removing all old rows and
            // inserting all new ones, with no moves or in-place changes.
            override fun areItemsTheSame(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Boolean {
                return false
            }

            override fun getChangePayload(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Any? {
                return null
            }
        }
    }


    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TerminalViewHolder(ItemReleaseStateBinding.inflate(createInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 is a terminal row; any other type is cast to RetryViewHolder.
        if (getItemViewType(position) == 1) {
            (holder as TerminalViewHolder).binding.setViewModel(getItem(position))
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }


    class TerminalViewHolder(val binding: ItemReleaseStateBinding) : RecyclerView.ViewHolder(binding.root)
}
