/*
 * Lists ScheduleCheckableItem rows for selection in a paging list that ends with a load-more row,
 * binding each item to its multi-select layout. The diff callback matches rows by schedule id.
 * Matched rows count as unchanged only when the schedules are equal and the highlight flags agree.
 * No change payload is produced, so a changed row is fully rebound.
 */
package app.injection.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScheduleMultiBinding
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder

class ScheduleListAdapter internal constructor(onLoadMore: () -> kotlin.Unit) :
  LoadMoreAdapter<ScheduleCheckableItem>(onLoadMore, DIFF_CALLBACK) {
  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    ScheduleItemViewHolder(binding =
        ScheduleMultiBinding.inflate(createInflater(parent), parent, false))

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // view type 1 holds a schedule item, any other type the load-more row
    when (getItemViewType(position)) {
      1 -> {
        val itemHolder = holder as ScheduleItemViewHolder
        val item = getItem(position)
        itemHolder.binding.setViewModel(item)
      }
      else -> bindLoadMoreViewHolder(holder as RetryViewHolder)
    }
  }

  class ScheduleItemViewHolder(@JvmField val binding: ScheduleMultiBinding) :
    RecyclerView.ViewHolder(binding.root)

  companion object {
    val DIFF_CALLBACK: DiffUtil.ItemCallback<ScheduleCheckableItem> =
      object : DiffUtil.ItemCallback<ScheduleCheckableItem>() {
        override fun areItemsTheSame(
          oldItem: ScheduleCheckableItem,
          newItem: ScheduleCheckableItem,
        ): Boolean = oldItem.schedule.id == newItem.schedule.id

        override fun areContentsTheSame(
          oldItem: ScheduleCheckableItem,
          newItem: ScheduleCheckableItem,
        ): Boolean =
          ((oldItem.schedule == newItem.schedule)
              && (oldItem.isHighlighted() == newItem.isHighlighted()))

        override fun getChangePayload(oldItem: ScheduleCheckableItem,
            newItem: ScheduleCheckableItem): Any? = null
      }
  }
}
