/*
 * Shows program rows in a paged RecyclerView with a load-more footer, binding each
 * ProgramItemViewModel to item_program_multi. Picture loading is held back while the list scrolls.
 * Binding pushes a row's program only when scrolling is false. When scrolling settles to idle, the
 * listener pushes every current item whose dataSource has an active observer. postProgram ignores
 * items that are already loaded.
 */
package app.program.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.CheckableItemBinding3
import com.hikvision.focsign.mobile.R
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil

/**
 * 节目列表適配器
 **/
class ProgramListAdapter(
  private val bindingComponent: DataBindingComponent,
  private val lifecycleOwner: LifecycleOwner,
  onLoadMore: () -> Unit
) : LoadMoreAdapter<ProgramItemViewModel>(onLoadMore, DIFF_CALLBACK) {

  /**
   * True from any non-idle scroll state until the list comes to rest.
   */
  private var scrolling = false

  override fun onAttachedToRecyclerView(view: RecyclerView) {
    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(view: RecyclerView, state: Int) {
        val stop = state == RecyclerView.SCROLL_STATE_IDLE
        if(stop){
          currentList?.filter { it.dataSource.hasActiveObservers() }?.forEach {
            it.postProgram()
          }
        }
        scrolling = !stop
      }
    })
  }


  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = DataBindingUtil.inflate<CheckableItemBinding3>(
        createInflater(parent),
        R.layout.item_program_multi,
        parent,
        false,
        bindingComponent
    )

    // Without a lifecycle owner the binding would not observe LiveData such as dataSource.
    binding.lifecycleOwner = lifecycleOwner

    return ProgramViewHolder(binding)
  }



  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    // View type 1 is a program row, and any other type is bound as the load-more footer.
    when (getItemViewType(position)) {
      1 -> {
        getItem(position)?.let { item ->
          if (!scrolling) {
            item.postProgram()
          }
          with(holder as ProgramViewHolder) { binding.setViewModel(item) }
        }
      }

      else -> bindLoadMoreViewHolder(holder as RetryViewHolder)
    }
  }

  class ProgramViewHolder(val binding: CheckableItemBinding3) :
    RecyclerView.ViewHolder(binding.root)

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgramItemViewModel>() {

      override fun areItemsTheSame(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Boolean {
        return oldItem.program.id == newItem.program.id
      }

      override fun areContentsTheSame(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Boolean {
        // Contents never count as the same, so any list update rebinds every item that matched by
        // id.
        return false
      }

      override fun getChangePayload(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Any? {
        return null
      }
    }
  }
}
