/*
 * Paged adapter of TerminalItem rows, with a trailing load-more row from LoadMoreAdapter. Picture
 * loading follows scrolling: while the list moves, binding a row does not publish its terminal.
 * When scrolling stops, every item whose picture LiveData has an active observer is published.
 * Rows are inflated through data binding with the given binding component and lifecycle owner.
 * Taps go to the binding's own handler, or to onItemClick when the second constructor is used.
 * refresh invalidates the data source to reload from the first page.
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
import app.terminal.ui.ValueCallback
import app.ui.binding.CardItemBaseBinding2
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.dto.terminal.Terminal

class TerminalItemAdapter(
    private val bindingComponent: ImageBindingHolder,
    private val lifecycleOwner: LifecycleOwner,
    onLoadMore: () -> Unit
): LoadMoreAdapter<TerminalItem>(onLoadMore, DIFF_CALLBACK) {
    companion object {

        val DIFF_CALLBACK = TerminalItemDiffCallback()
    }

    /**
     * True while the RecyclerView is dragging or settling. The scroll listener sets it and
     * onBindViewHolder reads it.
     */
    private var scrolling = false

    /** Told the terminal of a tapped row. */
    private var onItemClick: ValueCallback<Terminal>? = null

    /** Rows report taps to onItemClick; the pages are not retried from a load-more row. */
    constructor(
        bindingComponent: ImageBindingHolder,
        lifecycleOwner: LifecycleOwner,
        onItemClick: ValueCallback<Terminal>
    ) : this(bindingComponent, lifecycleOwner, {}) {
        this.onItemClick = onItemClick
    }

    /** Loads the rows again from the first page. */
    fun refresh() {
        // Does nothing until a paged list has been submitted.
        currentList?.dataSource?.invalidate()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            // On SCROLL_STATE_IDLE, rows skipped during the scroll are published now. Only items
            // whose searchResult has an active observer are included, so items whose picture
            // nobody is watching are left alone.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrolling = if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentList?.filter { it.searchResult.hasActiveObservers() }
                        ?.forEach { it.publishIfNeeded() }
                    false
                } else {
                    true
                }
            }

        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // View type 1 is a terminal row. Any other type is bound as the load-more retry row.
        when (getItemViewType(position)) {
            1 -> getItem(position)?.let {
                // Skipping the publish during a scroll stops a fast fling from starting a picture
                // load for every row that passes by.
                if (!scrolling) it.publishIfNeeded()
                (holder as TerminalItemHolder).binding.item = it
            }
            else -> {
                bindLoadMoreViewHolder(holder as RetryViewHolder)
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TerminalItemHolder(
            DataBindingUtil.inflate<CardItemBaseBinding2>(
                createInflater(parent), R.layout.item_terminal, parent, false, bindingComponent
            ).apply {
                // Without a lifecycle owner, the binding would not follow LiveData such as
                // searchResult.
                lifecycleOwner = this@TerminalItemAdapter.lifecycleOwner
                // The first pass sets the binding's own click handler on the root; with an
                // onItemClick, the tap listener set after it replaces it.
                onItemClick?.let { callback ->
                    executePendingBindings()
                    root.setOnClickListener {
                        item?.let { callback.onCallback(it.terminal) }
                    }
                }
            }
        )
    }

    /**
     * Diff rules for paged updates. Rows are matched by terminal id. areContentsTheSame always
     * returns false and there is no payload, so every matched row is fully rebound on each new
     * list.
     */
    class TerminalItemDiffCallback : DiffUtil.ItemCallback<TerminalItem>() {

        override fun getChangePayload(oldItem: TerminalItem, newItem: TerminalItem): Any? {
            return null
        }

        private var firstLoad = true

        override fun areContentsTheSame(oldItem: TerminalItem, newItem: TerminalItem): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: TerminalItem, newItem: TerminalItem): Boolean {
            return firstLoad && oldItem.terminal.id == newItem.terminal.id
        }
    }
}
