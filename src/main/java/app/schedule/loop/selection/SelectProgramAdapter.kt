/*
 * A paged list of ProgramItemModel rows, with a load-more footer inherited from LoadMoreAdapter.
 * Thumbnail loads are held back while the list scrolls. A bind starts a load only when the list is
 * idle, and when scrolling stops the scroll listener refreshes the items whose thumbnail is being
 * observed. Rows are matched by programId and always treated as changed.
 */
package app.schedule.loop.selection

import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseNumberBinding
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import com.hikvision.focsign.mobile.R

class SelectProgramAdapter(
    private val itemHeight: Int,
    private val bindingComponent: DataBindingComponent,
    private val lifecycleOwner: LifecycleOwner,
    retryAction: () -> Unit
) : LoadMoreAdapter<ProgramItemModel>(
    retryAction,
    DIFF_CALLBACK
) {

    private var scrolling = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A new listener is added on each attach.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止了
                        currentList?.filter { it.thumbnail.hasActiveObservers() }
                            ?.forEach {
                                ProgramItemModel.refresh(it)
                            }
                    }
                }
                // Any state other than IDLE, such as dragging or settling, counts as scrolling.
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding: BaseNumberBinding = DataBindingUtil.inflate(
            createInflater(parent),
            R.layout.item_select_program,
            parent,
            false,
            bindingComponent
        )
        val rootView = binding.root
        val layoutParams = rootView.layoutParams
        layoutParams.height = itemHeight
        rootView.layoutParams = layoutParams
        binding.lifecycleOwner = lifecycleOwner
        return ProgramItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 is a program row; any other type is the load-more footer. getItem can return
        // null, and then nothing is bound.
        if (getItemViewType(position) == 1) {
            val item = getItem(position)
            if (item != null) {
                // A row bound during a fling is bound without a picture; its load waits for the
                // IDLE branch above.
                if (!scrolling) ProgramItemModel.refresh(item)
                (holder as ProgramItemHolder).binding.setViewModel(item)
            }
        } else {
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }

    class ProgramItemHolder(
        val binding: BaseNumberBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgramItemModel>() {
            override fun areItemsTheSame(
                oldItem: ProgramItemModel,
                newItem: ProgramItemModel
            ): Boolean {
                return oldItem.programId == newItem.programId
            }

            // Always false, so every matched item gets a change event and rebinds to the new
            // model.
            override fun areContentsTheSame(
                oldItem: ProgramItemModel,
                newItem: ProgramItemModel
            ): Boolean = false
        }
    }
}
