/*
 * Shows SelectablePlanItem rows, bound through the multi-select plan binding, in a paged list
 * whose non-item rows the load-more base class handles as retry rows. The adapter only creates and
 * binds holders; check state lives in SelectablePlanItem itself.
 */
package app.provider.release.task

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.ReleasePlanMultiBinding
import androidx.recyclerview.widget.DiffUtil

class ReleasePlanAdapter(retry: () -> Unit) : LoadMoreAdapter<SelectablePlanItem>(retry, DIFF_CALLBACK) {
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReleasePlanViewHolder(ReleasePlanMultiBinding.inflate(createInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 rows get their model set on the binding; every other type is cast to
        // RetryViewHolder.
        if (getItemViewType(position) == 1) {
            (holder as ReleasePlanViewHolder).binding.setModel(getItem(position))
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }

    class ReleasePlanViewHolder(val binding: ReleasePlanMultiBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Items match when their planId is equal. areContentsTheSame returns false for every pair,
         * and getChangePayload gives no payload.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectablePlanItem>() {
            // Since contents never compare equal, each row kept by planId is rebound in full on
            // every update.
            override fun areContentsTheSame(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Boolean {
                return false
            }

            override fun areItemsTheSame(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Boolean {
                return oldItem.plan.planId == newItem.plan.planId
            }

            override fun getChangePayload(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Any? {
                return null
            }
        }
    }
}
