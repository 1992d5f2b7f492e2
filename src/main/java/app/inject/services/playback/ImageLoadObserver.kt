package app.inject.services.playback

import androidx.lifecycle.Observer
import app.common.data.Result
import com.bumptech.glide.Glide
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.MaterialVo

class ImageLoadObserver(
        val holder: MaterialListAdapter.ImageViewHolder,
        val material: MaterialVo
) : Observer<Result<String>> {
    /**
     * Success stores the path, so later binds load it straight through Glide. An error clears the
     * path and shows the default image. Other results are ignored. A holder rebound to another
     * material meanwhile is not drawn into.
     */
    override fun onChanged(t: Result<String>) {
        val shown = holder.adapter.materials.getOrNull(holder.adapterPosition) === material
        if (t is Result.Success<String>) {
            material.materialPath = t.value
            if (shown) Glide.with(holder.binding.rightImage)
                    .load(t.value)
                    .placeholder(R.drawable.images_default)
                    .into(holder.binding.rightImage)
        } else if (t is Result.Error) {
            material.materialPath = null
            if (shown) holder.binding.rightImage.setImageResource(R.drawable.images_default)
        }
    }
}
