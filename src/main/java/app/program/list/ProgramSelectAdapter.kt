/*
 * Lists programs for selection in a paged RecyclerView with a load-more footer, binding each
 * ProgramSelectionViewModel to item_program. Picture loading is deferred during scrolling: a row's
 * program is posted on bind only when the list is still, and again for observed items once
 * scrolling stops. Each row's right-side button opens a popup menu, and the chosen entry calls the
 * item's onItemClick with the program and an action code.
 */
package app.program.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.CardItemBaseBinding
import com.hikvision.focsign.mobile.R
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

/**
 *  节目列表的适配器，用于选择节目
 */
class ProgramSelectAdapter(
  private val bindingComponent: DataBindingComponent,
  private val lifecycleOwner: LifecycleOwner,
  private val canEdit: Boolean,
  onLoadMore: () -> Unit = {}
) : LoadMoreAdapter<ProgramSelectionViewModel>(onLoadMore, DIFF_CALLBACK) {

  private var scrolling = false

  // The listener is added on each attach. On idle it pushes programs whose picture is observed, so
  // rows bound during the scroll start loading.
  override fun onAttachedToRecyclerView(view: RecyclerView) {
    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(view: RecyclerView, state: Int) {
        val stop = state == RecyclerView.SCROLL_STATE_IDLE
        if(stop){
          currentList?.filter { it.dataSource.hasActiveObservers() }?.forEach { vm ->
            vm.postProgram()
          }
        }
        scrolling = !stop
      }
    })
  }


  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = DataBindingUtil.inflate<CardItemBaseBinding>(
      createInflater(parent),
      R.layout.item_program,
      parent,
      false,
      bindingComponent
    )

    binding.lifecycleOwner = lifecycleOwner

    return ProgramSelectViewHolder(binding, canEdit)
  }


  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // Type 1 is a program row, and anything else is bound as the retry or load-more footer.
    when (getItemViewType(position)) {
      1 -> {
        getItem(position)?.let { item ->
          if (!scrolling) {
            item.postProgram()
          }
          holder as ProgramSelectViewHolder
          holder.binding.setViewModel(item)
        }
      }

      else -> bindLoadMoreViewHolder(holder as RetryViewHolder)
    }
  }

  /**
   * 节目列表的 ViewHolder
   */
  class ProgramSelectViewHolder(val binding: CardItemBaseBinding,
                                private val canEdit: Boolean) : RecyclerView.ViewHolder(
    binding.root
  ) {

    companion object {
      private val DELETE_ACTION =
        MenuItem(R.drawable.delete, R.string.kDelete, R.id.delete)
      private val APPROVE_ACTION =
        MenuItem(R.drawable.empty, R.string.kApprove, R.id.review)
    }

    /**
     * When canEdit is true only Delete is offered; otherwise Approve is listed as well.
     */
    private val menus = if (canEdit) {
      listOf(DELETE_ACTION)
    } else {
      listOf(DELETE_ACTION, APPROVE_ACTION)
    }

    init {
      binding.right.setOnClickListener {
        PopupMenu(it.context, menus) { view: MenuItem ->
          val vm = binding.viewModel
          vm?.apply {
            // Delete passes code 4 and Approve passes code 3 to onItemClick. A row with no bound
            // view model does nothing.
            when (view.id) {
              R.id.delete -> onItemClick(program, 4)
              R.id.review -> onItemClick(program, 3)
            }
          }
        }.showAtAnchor(binding.right)
      }
    }
  }

  companion object {
    val DIFF_CALLBACK = ProgramDiffCallback()
  }

  /**
   *  相同的节目项，即节目id必须一样
   */
  class ProgramDiffCallback : DiffUtil.ItemCallback<ProgramSelectionViewModel>() {

    /**
     * When false, no two items count as the same, so a list diff treats every row as removed and
     * added again.
     */
    var compareIds = true

    /**
     * Always false, so items matched by id are still rebound on each update.
     */
    override fun areContentsTheSame(
      oldItem: ProgramSelectionViewModel, newItem: ProgramSelectionViewModel
    ): Boolean {
      return false

    }

    override fun areItemsTheSame(
      oldItem: ProgramSelectionViewModel,
      newItem: ProgramSelectionViewModel
    ): Boolean {
      if (!compareIds) {
        return false
      }
      return oldItem.program.id == newItem.program.id
    }
  }

}
