/*
 * Paged adapter of checkable terminals, with a trailing load-more row. Each bind publishes the
 * row's terminal so its picture can load. When scrolling stops, every item whose picture LiveData
 * has any observer is published through publishIfOnline, whose loaded flag stops repeat loads.
 * Rows are data-bound with the given binding component and lifecycle owner.
 */
package app.state

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ImageBindingHolder
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.CardCheckItemBinding
import com.hikvision.focsign.mobile.R

class TerminalSelectAdapter(
    private val bindingComponent: ImageBindingHolder,
    private val lifecycleOwner: LifecycleOwner,
    onLoadMore: () -> Unit
): LoadMoreAdapter<SelectableTerminal>(onLoadMore, DIFF_CALLBACK) {
    companion object {
        /**
         * Rows match by terminal id. Contents never count as the same and no payload is given, so
         * each matched row is fully rebound.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SelectableTerminal> = object : DiffUtil.ItemCallback<SelectableTerminal>() {

            override fun getChangePayload(oldItem: SelectableTerminal, newItem: SelectableTerminal): Any? {
                return null
            }

            override fun areContentsTheSame(oldItem: SelectableTerminal, newItem: SelectableTerminal): Boolean {
                return false
            }

            override fun areItemsTheSame(oldItem: SelectableTerminal, newItem: SelectableTerminal): Boolean {
                return oldItem.terminal.id == newItem.terminal.id
            }
        }
    }

    /**
     * 标记是否正在滚动
     */
    private var scrolling = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // hasObservers counts inactive observers too, unlike the active-observer check in
                // TerminalItemAdapter.
                scrolling = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentList?.filter { it.searchResult.hasObservers() }
                        ?.forEach { it.publishIfOnline() }
                    false
                } else {
                    true
                }
            }

        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> getItem(position)?.let {
                // Publishes on every bind, even during a scroll. The loaded flag stops a second
                // load for the same item.
                it.publishIfOnline()
                (holder as TerminalSelectHolder).binding.setViewModel(it)
            }
            else -> {
                bindLoadMoreViewHolder(holder as RetryViewHolder)
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TerminalSelectHolder(
            DataBindingUtil.inflate<CardCheckItemBinding>(
                createInflater(parent), R.layout.item_terminal_select, parent, false, bindingComponent
            ).apply {
                // Lets the layout observe LiveData such as searchResult.
                lifecycleOwner = this@TerminalSelectAdapter.lifecycleOwner
            }
        )
    }

    class TerminalSelectHolder internal constructor(internal val binding: CardCheckItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
