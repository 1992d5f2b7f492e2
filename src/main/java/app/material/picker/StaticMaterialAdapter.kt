/*
 * Shows server materials of one StaticType as selectable tiles in a paged list. Thumbnail
 * downloads for Video and Picture are held back while the list scrolls. When scrolling stops, the
 * items whose pathLiveData is observed start downloading. Each binding observes LiveData under the
 * viewModel lifecycle owner. Icon rows toggle selection on click, while picture rows rely on what
 * their layout does.
 */
package app.material.picker

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.CheckableItemBinding2
import app.ui.binding.NumberItemBinding
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.StaticType

/**
 * 媒体资源列表视图适配器
 */
@SuppressLint("WrongConstant")
class StaticMaterialAdapter(
    private val thumbSize: Int
    , private val materialType: StaticType
    , private val lifecycleOwner: DataBindingComponent
    ,private val viewModel:LifecycleOwner
    , retryAction: () -> Unit):
    LoadMoreAdapter<MaterialItem>(retryAction, DIFF_CALLBACK) {

    /**
     * This is true for any scroll state other than idle. onBindViewHolder reads it to decide
     * whether to start a download right away.
     */
    private var isScrolling = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A new listener is added on every attach. On idle, only items with active pathLiveData
        // observers download, which are in practice the currently bound rows.
        recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    currentList?.filter { it.pathLiveData.hasActiveObservers() }?.forEach {
                        it.download()
                    }
                    isScrolling = false
                }else{
                    isScrolling = true
                }
            }
        })
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // As in createItemViewHolder, the adapter-wide type picks one layout for every row.
        return if(materialType == StaticType.Video || materialType == StaticType.Picture){
            val binding = DataBindingUtil.inflate<NumberItemBinding>(
                createInflater(parent), R.layout.item_material_pic
                , parent, false, lifecycleOwner)
            if(materialType == StaticType.Picture){
                binding.nameText.setBackgroundColor(Color.argb(0,0,0,0))
            }
            // Without a lifecycle owner the binding would not observe LiveData, so pathLiveData
            // would never gain the observers that the idle check looks for.
            binding.setLifecycleOwner(viewModel)
            binding.root.layoutParams = ViewGroup.LayoutParams(thumbSize, thumbSize)
            StaticPictureHolder(binding, materialType)
        }else{
            val binding =  DataBindingUtil.inflate<CheckableItemBinding2>(
              createInflater(parent), R.layout.item_material_pic_default_icon
                , parent, false, lifecycleOwner)
            binding.setLifecycleOwner(viewModel)
            binding.root.layoutParams = ViewGroup.LayoutParams(thumbSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            StaticIconHolder(binding, materialType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // view type 1 is a regular item, anything else is the load-more row
        if(getItemViewType(position) == 1){
            if(materialType == StaticType.Video || materialType == StaticType.Picture){
                val materialItem = getItem(position)?:return
                // A row bound during a scroll skips the download here, and the idle handler picks
                // it up once scrolling stops.
                if(!isScrolling){
                    materialItem.download()
                }
                (holder as StaticPictureHolder).binding.setViewModel(materialItem)
            }else{
                // A null item leaves the previous binding in place, but the click listener is
                // still replaced.
                getItem(position)?.let {
                    (holder as StaticIconHolder).binding.item = it
                }
                // The item is looked up by the holder's current adapter position at click time, not captured at bind.
                holder.itemView.setOnClickListener {
                    val current = holder.adapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(current)?.run {
                        checked = !checked
                    }
                }
            }
        }else{
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }


    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MaterialItem>() {

            // Item 是否相同
            override fun areItemsTheSame(oldItem: MaterialItem, newItem: MaterialItem): Boolean {
                // Including checked means toggling item 7 from false to true makes DiffUtil treat
                // it as a different item, not as a changed one.
                return oldItem.materialId == newItem.materialId && oldItem.checked == newItem.checked
            }

            // 分项是否相同
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: MaterialItem, newItem: MaterialItem): Boolean {
                // Two items with the same materialId always count as having equal contents.
                return oldItem.materialId == newItem.materialId
            }

        }
    }

    class StaticIconHolder(val binding: CheckableItemBinding2, type: StaticType):RecyclerView.ViewHolder(binding.root)
    class StaticPictureHolder(val binding: NumberItemBinding, type: StaticType):RecyclerView.ViewHolder(binding.root)


}
