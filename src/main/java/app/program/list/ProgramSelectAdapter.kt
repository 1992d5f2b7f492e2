package app.program.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.menu.MenuItem
import app.menu.PopupMenu
import app.ui.binding.CardItemBaseBinding
import com.hikvision.focsign.mobile.R
import j1.k.f
import j1.k.g
import app.lifecycle.v
import j1.t.e.k

/**
 *  节目列表的适配器，用于选择节目
 */
class ProgramSelectAdapter(
  private val bindingComponent: f,
  private val lifecycleOwner: v,
  private val canEdit: Boolean,
  onLoadMore: () -> Unit = {}
) : LoadMoreAdapter<ProgramSelectionViewModel>(onLoadMore, DIFF_CALLBACK) {

  private var scrolling = false

  override fun a(view: RecyclerView) {
    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(view: RecyclerView, state: Int) {
        val stop = state == RecyclerView.SCROLL_STATE_IDLE
        if(stop){
          // When scrolling stops, pictures skipped during the scroll are requested. Already loaded
          // items ignore postProgram.
          g()?.filter { it.dataSource.b() }?.forEach { vm ->
            vm.postProgram()
          }
        }
        scrolling = !stop
      }
    })
  }


  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = g.a<CardItemBaseBinding>(
      createInflater(parent),
      R.layout.item_program,
      parent,
      false,
      bindingComponent
    )

    binding.a(lifecycleOwner)

    return ProgramSelectViewHolder(binding, canEdit)
  }


  override fun b(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (b(position)) {
      1 -> {
        // Picture loading is deferred while scrolling; the idle listener above picks these rows
        // up.
        d(position)?.let { item ->
          if (!scrolling) {
            item.postProgram()
          }
          holder as ProgramSelectViewHolder
          holder.binding.viewModel = item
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
    binding.f_2
  ) {

    companion object {
      private val DELETE_ACTION =
        MenuItem(R.drawable.delete, R.string.kDelete, R.id.delete)
      private val APPROVE_ACTION =
        MenuItem(R.drawable.empty, R.string.kApprove, R.id.review)
    }

    /**
     * When canEdit is true only delete is offered; otherwise approve is listed after delete.
     */
    private val menus = if (canEdit) {
      listOf(DELETE_ACTION)
    } else {
      listOf(DELETE_ACTION, APPROVE_ACTION)
    }

    init {
      binding.iconRight.setOnClickListener {
        PopupMenu(it.context, menus) { view: MenuItem ->
          val vm = binding.viewModel
          vm?.apply {
            when (view.id) {
              // The onItemClick receiver gets 4 for delete and 3 for approve.
              R.id.delete -> onItemClick(program, 4)
              R.id.review -> onItemClick(program, 3)
            }
          }
        }.show(binding.iconRight)
      }
    }
  }

  companion object {
    /**
     * One instance is shared by every adapter of this class, so changing compareIds affects all of
     * them.
     */
    val DIFF_CALLBACK = ProgramDiffCallback()
  }

  /**
   *  相同的节目项，即节目id必须一样
   */
  class ProgramDiffCallback : k.d_2<ProgramSelectionViewModel>() {

    /**
     * With compareIds false no two items count as the same. The diff then removes and inserts
     * every row instead of moving or rebinding any.
     */
    var compareIds = true

    override fun a(
      oldItem: ProgramSelectionViewModel, newItem: ProgramSelectionViewModel
    ): Boolean {
      return false

    }

    override fun b(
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
