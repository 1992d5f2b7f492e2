/*
 * Shows schedule rows in a paging list that ends with a load-more row, binding each
 * ScheduleItemViewModel to its inflated layout. Each row's more button opens a popup menu.
 * Choosing an entry calls the bound item's onSelected with its schedule and an action code: 4 for
 * delete, 3 for approve. The diff callback matches rows by schedule id but always reports changed
 * contents, so every matched row is rebound on each list update.
 */
package app.injection.schedule

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.ScheduleItemBinding
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder

class ScheduleEditAdapter(
  private val editable: Boolean,
  onLoadMore: () -> kotlin.Unit,
) : LoadMoreAdapter<ScheduleItemViewModel>(onLoadMore, DIFF_CALLBACK) {
  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    ScheduleActionViewHolder(binding =
        ScheduleItemBinding.inflate(createInflater(parent), parent, false), editable)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // view type 1 holds a schedule item, any other type the load-more row
    when (getItemViewType(position)) {
      1 -> {
        val actionHolder = holder as ScheduleActionViewHolder
        val item = getItem(position)
        actionHolder.binding.setViewModel(item)
      }
      else -> bindLoadMoreViewHolder(holder as RetryViewHolder)
    }
  }

  class ScheduleActionViewHolder(val binding: ScheduleItemBinding, editable: Boolean) :
    RecyclerView.ViewHolder(binding.root) {
    init {
      binding.more.setOnClickListener { view ->
        val menu = if (editable) listOf(DELETE_ACTION) else listOf(DELETE_ACTION, APPROVE_ACTION)
        PopupMenu(view.context, menu) { item ->
            binding.viewModel?.let { viewModel ->
              when (item.id) {
                R.id.delete -> {
                  // action code for delete
                  viewModel.onSelected(viewModel.schedule, 4)
                }
                R.id.review -> {
                  // action code for approve
                  viewModel.onSelected(viewModel.schedule, 3)
                }
              }
            }
          }
          .showAtAnchor(binding.more)
      }
    }

    companion object {
      @JvmField
      val APPROVE_ACTION: MenuItem = MenuItem(R.drawable.empty, R.string.kApprove, R.id.review)

      @JvmField
      val DELETE_ACTION: MenuItem = MenuItem(R.drawable.delete, R.string.kDelete, R.id.delete)
    }
  }

  companion object {
    /**
     * One shared callback instance serves every adapter, so changing its idComparison affects all
     * of them.
     */
    val DIFF_CALLBACK: ScheduleEditDiffCallback = ScheduleEditDiffCallback()
  }

  class ScheduleEditDiffCallback internal constructor() :
    DiffUtil.ItemCallback<ScheduleItemViewModel>() {
    /**
     * When set to false, no pair of items counts as the same, and a list update treats every row
     * as removed and reinserted.
     */
    var idComparison: Boolean = true

    override fun areItemsTheSame(oldItem: ScheduleItemViewModel,
        newItem: ScheduleItemViewModel): Boolean = idComparison &&
        oldItem.schedule.id == newItem.schedule.id

    override fun areContentsTheSame(oldItem: ScheduleItemViewModel,
        newItem: ScheduleItemViewModel): Boolean = false
  }
}
