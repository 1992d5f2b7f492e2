package app.provider.release.task

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.ReleasePlanMultiBinding
import j1.t.e.k

class ReleasePlanAdapter(retry: () -> Unit) : LoadMoreAdapter<SelectablePlanItem>(retry, DIFF_CALLBACK) {
    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.d0 {
        return ReleasePlanViewHolder(ReleasePlanMultiBinding.inflate(createInflater(parent), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.d0, position: Int) {
        // View type 1 is a plan row; any other type is bound as the load-more/retry row.
        if (getItemViewType(position) == 1) {
            (holder as ReleasePlanViewHolder).binding.setModel(getItem(position))
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder?)
        }
    }

    class ReleasePlanViewHolder(val binding: ReleasePlanMultiBinding) : RecyclerView.d0(binding.f_2)

    companion object {
        /**
         * Items match when their planId is equal. a returns false for every pair, and c gives no
         * payload.
         */
        val DIFF_CALLBACK = object : k.d_2<SelectablePlanItem>() {
            override fun a(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Boolean {
                return false
            }

            override fun b(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Boolean {
                return oldItem.plan.planId == newItem.plan.planId
            }

            override fun c(oldItem: SelectablePlanItem, newItem: SelectablePlanItem): Any? {
                return null
            }
        }
    }
}
