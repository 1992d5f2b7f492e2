/*
 * Shows local documents in a paged, load-more list as selectable tiles. The adapter's own
 * materialType picks one row layout for every item: Video and Image get square thumbnails loaded
 * by Glide from the document path, and every other type gets an icon row. Clicking a tile flips
 * the bound LocalMaterialItem's checked flag, and that item reports the change through its own
 * callback. The retry action is UnitAction, so the load-more row's retry does nothing.
 */
package app.material.picker

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.file.factory.MediaType
import app.main.LoadMoreAdapter
import app.main.RetryViewHolder
import app.ui.binding.CheckableItemBinding
import app.ui.binding.ImageNumberBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hikvision.focsign.mobile.R

class LocalMaterialAdapter(private val materialType:MediaType,
                           private val thumbSize:Int,
                           private val lifecycleOwner:DataBindingComponent) :
LoadMoreAdapter<LocalMaterialItem>(UnitAction, DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // view type 1 is a regular item, anything else is the load-more row
        if(getItemViewType(position)==1){
            // A null item, such as a placeholder that has not loaded yet, returns early and leaves
            // the holder showing whatever it last held.
            val item = getItem(position)?:return
            // The cast works because createItemViewHolder used this same materialType test when it
            // built the holder.
            if(materialType ==MediaType.Video||materialType ==MediaType.Image){
                val viewHolder = holder as LocalMediaHolder
                viewHolder.binding.setViewModel(item)
                // The branch follows the item's own type, so a video item shown in an Image
                // adapter still gets a frame thumbnail.
                if(item.materialType==MediaType.Video){
                    // frameOf(0) asks Glide for the frame at time 0, so the video is shown as a
                    // still thumbnail.
                    Glide.with(viewHolder.binding.root.context)
                        .load(item.document.path)
                        .apply(RequestOptions.frameOf(0))
                        .placeholder(item.iconRes)
                        .into(viewHolder.binding.countImage)
                }else{
                    Glide.with(viewHolder.binding.root.context)
                        .load(item.document.path)
                        .placeholder(item.iconRes)
                        .into(viewHolder.binding.countImage)
                }
            }else{
                val viewHolder = holder as LocalIconHolder
                viewHolder.binding.setViewModel(item)
            }
        }else{
            bindLoadMoreViewHolder(holder as RetryViewHolder)
        }
    }


    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        if(materialType ==MediaType.Video||materialType ==MediaType.Image){
            val dataBinding = DataBindingUtil.inflate<ImageNumberBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_local_material
                    , parent, false, lifecycleOwner)
            // Image tiles get a fully transparent title background, while Video tiles keep the
            // layout's background.
            if(materialType ==MediaType.Image){
                dataBinding.titleText.setBackgroundColor(Color.argb(0,0,0,0))
            }
            // The width and height are both thumbSize, so a value of 120 gives a 120×120 tile.
            dataBinding.root.layoutParams = ViewGroup.LayoutParams(thumbSize, thumbSize)
            return LocalMediaHolder(dataBinding)
        }else{
            val dataBinding = DataBindingUtil.inflate<CheckableItemBinding>(
                LayoutInflater.from(parent.context), R.layout.item_local_material_default_icon
                , parent, false, lifecycleOwner)
            // Icon rows take the thumbSize width, and their height follows the content.
            dataBinding.root.layoutParams = ViewGroup.LayoutParams(thumbSize, ViewGroup.LayoutParams.WRAP_CONTENT)
            return LocalIconHolder(dataBinding)
        }
    }

    class LocalIconHolder(val binding:CheckableItemBinding):RecyclerView.ViewHolder(binding.root){
        init {
            // The listener is set once per holder and reads binding.viewModel when clicked, so it
            // always toggles the item bound most recently.
            binding.root.setOnClickListener {
                binding.viewModel?.run {
                    checked = !checked
                }
            }
        }
    }
    class LocalMediaHolder(val binding:ImageNumberBinding):RecyclerView.ViewHolder(binding.root){
        init {
            binding.root.setOnClickListener {
                binding.viewModel?.run {
                    checked = !checked
                }
            }
        }
    }

    companion object {
        /**
         * Both callbacks return false, so DiffUtil treats every item in a new list as different
         * from every old one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LocalMaterialItem>() {

            // Item 是否相同
            override fun areItemsTheSame(oldItem: LocalMaterialItem, newItem: LocalMaterialItem): Boolean {
                return false
            }

            // 分项是否相同
            override fun areContentsTheSame(oldItem: LocalMaterialItem, newItem: LocalMaterialItem): Boolean {
                return false
            }
        }
    }
}
