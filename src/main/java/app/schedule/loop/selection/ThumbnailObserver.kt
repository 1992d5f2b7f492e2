/*
 * Shows a program thumbnail in a ProgramViewHolder image by casting each value to Result<String>.
 * On success, Glide loads the string with a placeholder, skipping the memory cache and caching on
 * disk. On error, the default image is set. Other results leave the image unchanged.
 */
package app.schedule.loop.selection

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.common.data.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.id

class ThumbnailObserver<T>(
    private val holder: LoopSelectedProgramAdapter.ProgramViewHolder
) : Observer<T> {
    override fun onChanged(t: T) {
        val resource = t as Result<String>
        if (resource is Result.Success) {
            Glide.with(holder.fragment)
                .load(resource.value)
                .placeholder(R.drawable.images_default)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemView.findViewById<ImageView>(id.image))
        } else if (resource is Result.Error) {
            holder.itemView.findViewById<ImageView>(id.image).setImageResource(R.drawable.images_default)
        }
    }

}
