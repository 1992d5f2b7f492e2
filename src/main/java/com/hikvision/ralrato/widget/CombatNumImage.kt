/*
 * A checkable frame that inflates a layout holding an image and a number text, loads pictures into
 * the image through Glide, and forwards a click listener to the number text. setChecked notifies
 * the listener and redraws only when the value changes; toggle goes through the isChecked property
 * and so through setChecked.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.number_image.view.*

class CombatNumImage @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {
    private var checked: Boolean = false

    var onCheckedChangedListener: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.number_image, this, true)
    }

    private fun setImageResource(@DrawableRes resId: Int) {
        Glide.with(context).load(resId).into(materialImage)
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            onCheckedChangedListener?.invoke(this.checked)
            invalidate()
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    // Kotlin picks the most specific overload: an Int lands here, a String in the path variant,
    // and other values in the Comparable or Any variants, which pass them to Glide unchanged.
    fun setImage(id: Int) {
        Glide.with(context).load(id).into(materialImage)
    }

    fun setImage(uri: Uri) {
        Glide.with(context).asBitmap().load(uri).into(materialImage)
    }

    fun setImage(path: String) {
        // Both caches are skipped, so a file rewritten at the same path is read again instead of
        // being served from cache.
        Glide.with(context).asBitmap().load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(materialImage)
    }

    fun <T> setImage(value: Comparable<T>) {
        Glide.with(context).load(value).into(materialImage)
    }
    fun setImage(value: Any) {
        Glide.with(context).load(value).into(materialImage)
    }

    fun setCancelSelectListener(listener: OnClickListener) {
        numberText.setOnClickListener(listener)
    }
}
