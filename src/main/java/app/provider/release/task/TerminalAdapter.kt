package app.provider.release.task

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.ItemReleaseStateBinding
import j1.t.e.k

class TerminalAdapter(retry: () -> Unit) : LoadMoreAdapter<TerminalStatusItem>(retry, DIFF_CALLBACK) {
    companion object {
        /**
         * Unlike the plan adapters, b here also returns false, so no two terminal items ever
         * compare as matching. a returns false and c gives no payload.
         */
        val DIFF_CALLBACK = object : k.d_2<TerminalStatusItem>() {
            override fun a(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Boolean {
                return false
            }

            override fun b(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Boolean {
                return false
            }

            override fun c(oldItem: TerminalStatusItem, newItem: TerminalStatusItem): Any? {
                return null
            }
        }
    }


    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.d0 {
        return TerminalViewHolder(ItemReleaseStateBinding.inflate(createInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.d0, position: Int) {
        // View type 1 is a terminal row; any other type is bound as the load-more/retry row.
        if (getItemViewType(position) == 1) {
            (holder as TerminalViewHolder).binding.viewModel = getItem(position)
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder?)
        }
    }


    class TerminalViewHolder(val binding: ItemReleaseStateBinding) : RecyclerView.d0(binding.f_2)
}
