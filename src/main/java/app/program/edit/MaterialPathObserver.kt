/*
 * Receives a material's resolved path. On success it stores the path on the material and loads it
 * into the image view with Glide, skipping the memory cache. On error it clears the path and shows
 * the default image.
 */
package app.program.edit

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.common.data.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.MaterialVo

class MaterialPathObserver<T>(
    val parent: WindowImageLoader,
    val material: MaterialVo,
    val imageView: ImageView
) :
    Observer<T> {
    override fun onChanged(t: T) {
        // This is an unchecked cast, and any other Result state leaves the material and the view
        // unchanged.
        val result = t as Result<String>
        if (result is Result.Success) {
            material.materialPath = result.value
            Glide.with(parent.fragment).load(result.value).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.images_default)
                .into(imageView)
        } else if (result is Result.Error) {
            material.materialPath = null
            imageView.setImageResource(R.drawable.images_default)
        }
    }
}
