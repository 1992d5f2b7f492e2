/*
 * Paged list adapter that appends one status row after the loaded items while a page load is in
 * progress or has failed. setNetworkState decides whether that row exists and sends the matching
 * insert, remove or change notice; getItemCount and getItemViewType count and place the row;
 * onCreateViewHolder builds it with the retry callback. Subclasses supply the holder for regular
 * items through createItemViewHolder.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.data.NetworkStatus
import app.common.data.PageNetworkState
import com.hikvision.focsign.mobile.R

abstract class LoadMoreAdapter<T>(
    private val retry: () -> Unit,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    var initialState: PageNetworkState? = null

    private var networkState: PageNetworkState? = null

    /**
     * The status row exists only for a non-null state that is not equal to
     * PageNetworkState.idle().
     */
    fun hasExtraRow(): Boolean {
        return networkState != null && networkState != PageNetworkState.idle()
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    // View type 0 is the trailing load-more row, 1 is a regular item.
    override fun getItemViewType(position: Int): Int {
        // With 10 loaded items and the row shown, itemCount is 11 and only position 10 is type 0.
        return if (hasExtraRow() && position == itemCount - 1) {
            0
        } else {
            1
        }
    }

    fun createInflater(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

    abstract fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * The whole row stays hidden unless initialState reports SUCCESS; inside it, the progress bar
     * shows while loading, and the retry button and failure message show only on FAILED.
     */
    fun bindLoadMoreViewHolder(holder: RetryViewHolder) {
        holder.itemView.visibility = if (initialState?.status == NetworkStatus.SUCCESS) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val progressBar = holder.itemView.findViewById<ProgressBar>(com.hikvision.ralrato.R.id.progressBar)
        progressBar.visibility = if (networkState?.status == NetworkStatus.LOADING) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val retryButton = holder.itemView.findViewById<Button>(com.hikvision.ralrato.R.id.retry)
        retryButton.visibility = if (networkState?.status == NetworkStatus.FAILED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val message = holder.itemView.findViewById<TextView>(com.hikvision.ralrato.R.id.message)
        message.visibility = if (networkState?.status == NetworkStatus.FAILED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        message.setText(R.string.kConnectServerFail)
    }

    /**
     * The extra row sits at index super.getItemCount(), just after the items, so with 10 items it
     * is index 10; hasExtraRow is read before and after the swap so the notice matches the change.
     */
    fun setNetworkState(newNetworkState: PageNetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The row stays but its state changed, such as LOADING to FAILED, so it is rebound in
            // place.
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflater = createInflater(parent)
                val view = inflater.inflate(R.layout.item_load_more, parent, false)
                RetryViewHolder(view, retry)
            }
            1 -> {
                createItemViewHolder(parent)
            }
            else -> {
                // Only types 0 and 1 come from getItemViewType.
                throw IllegalArgumentException()
            }
        }
    }

}
