/*
 * Binding adapters that fill an ImageView from a Result: a success is loaded through Glide, tied
 * to the fragment's lifecycle, while errors and absent results fall back to the given drawables.
 */
package app.base

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.common.data.Result
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.obj.vo.program.MaterialVo

class ImageBindings(private val fragment: Fragment) {

    fun loadImage(
        view: ImageView,
        url: Result<String>?,
        default: Drawable?,
        error: Drawable?
    ) {
        // An error shows the error image, or the default when none is given; null or any other
        // Result shows the default. A Success URL is fetched with a placeholder, skipping the
        // memory cache but caching on disk.
        when (url) {
            is Result.Error -> view.setImageDrawable(error ?: default)
            is Result.Success -> {
                Glide.with(fragment)
                    .load(url.value)
                    .placeholder(R.drawable.images_default)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
            }
            else -> view.setImageDrawable(default)
        }
    }

    fun loadImage(
        view: ImageView,
        url: Result<String>?,
        @DrawableRes default: Int,
        @DrawableRes error: Int?
    ) {
        // Same choice as above, but with resource ids; an error id of null falls back to the
        // default id.
        when (url) {
            is Result.Error -> view.setImageResource(error ?: default)
            is Result.Success -> {
                Glide.with(fragment)
                    .load(url.value)
                    .placeholder(R.drawable.images_default)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
            }
            else -> view.setImageResource(default)
        }
    }

    /**
     * Loads only for a Success whose materialPath is non-null; otherwise the view keeps whatever
     * it showed before.
     */
    fun loadMaterial(view: ImageView, material: Result<MaterialVo>?) {
        if (material is Result.Success) {
            material.value.materialPath?.let {
                Glide.with(fragment)
                    .load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view)
            }
        }
    }
}
