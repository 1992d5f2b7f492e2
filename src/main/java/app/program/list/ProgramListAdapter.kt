package app.program.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.CheckableItemBinding3
import com.hikvision.focsign.mobile.R
import j1.k.f
import j1.k.g
import app.lifecycle.v
import j1.t.e.k

/**
 * 节目列表適配器
 **/
class ProgramListAdapter(
  private val bindingComponent: f,
  private val lifecycleOwner: v,
  onLoadMore: () -> Unit
) : LoadMoreAdapter<ProgramItemViewModel>(onLoadMore, DIFF_CALLBACK) {

  /**
   * True while the list moves. Binding then skips picture loading, so a fling does not start a
   * request for every row it passes.
   */
  private var scrolling = false

  override fun a(view: RecyclerView) {
    view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(view: RecyclerView, state: Int) {
        val stop = state == RecyclerView.SCROLL_STATE_IDLE
        if(stop){
          // When scrolling stops, rows bound during the scroll are loaded here. postProgram does
          // nothing for items already loaded.
          g()?.filter { it.dataSource.b() }?.forEach {
            it.postProgram()
          }
        }
        scrolling = !stop
      }
    })
  }


  override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val binding = g.a<CheckableItemBinding3>(
        createInflater(parent),
        R.layout.item_program_multi,
        parent,
        false,
        bindingComponent
    )

    binding.a(lifecycleOwner)

    return ProgramViewHolder(binding)
  }



  override fun b(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (b(position)) {
      // View type 1 is a program row; any other type is the load-more footer.
      1 -> {
        d(position)?.let { item ->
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
    RecyclerView.ViewHolder(binding.f_2)

  companion object {
    val DIFF_CALLBACK = object : k.d_2<ProgramItemViewModel>() {

      override fun b(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Boolean {
        // Rows match by program id. Contents are never reported equal, so every matched row is
        // rebound on each update.
        return oldItem.program.id == newItem.program.id
      }

      override fun a(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Boolean {
        return false
      }

      override fun c(
        oldItem: ProgramItemViewModel,
        newItem: ProgramItemViewModel
      ): Any? {
        return null
      }
    }
  }
}
