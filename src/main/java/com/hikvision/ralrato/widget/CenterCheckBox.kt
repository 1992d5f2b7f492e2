/*
 * A checkable button on the platform checkbox style whose whole look is the button drawable placed
 * at the view's center, with the background hotspot confined to that drawable. The one- and
 * two-argument constructors fall back to the checkbox style attribute.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.CompoundButton
import com.hikvision.focsign.mobile.R
import androidx.core.widget.CompoundButtonCompat

class CenterCheckBox : CompoundButton {
    constructor(context: Context) : super(context, null, R.attr.checkboxStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.checkboxStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getAccessibilityClassName(): CharSequence = CenterCheckBox::class.java.name

    // Draws only the button drawable, centered in the view
    override fun onDraw(canvas: Canvas) {
        // When getButtonDrawable returns null nothing is drawn; super.onDraw is never called, so no
        // text is drawn either.
        CompoundButtonCompat.getButtonDrawable(this)?.let { buttonDrawable ->
            val drawableHeight = buttonDrawable.intrinsicHeight
            val drawableWidth = buttonDrawable.intrinsicWidth

            // Integer halves of the leftover space center the drawable: a 48 by 48 view with a 24
            // by 24 drawable gets bounds 12, 12, 36, 36; an odd leftover rounds down.
            val top = (height - drawableHeight) / 2
            val left = (width - drawableWidth) / 2
            val bottom = top + drawableHeight
            val right = left + drawableWidth
            buttonDrawable.setBounds(left, top, right, bottom)

            background?.apply {
                setHotspotBounds(left, top, right, bottom)
            }
            if (scrollX == 0 && scrollY == 0) {
                buttonDrawable.draw(canvas)
            } else {
                // Shifts by the scroll offset so the drawable stays at the same spot of the
                // visible area, then shifts back so the canvas is left as it was received.
                canvas.translate(scrollX.toFloat(), scrollY.toFloat())
                buttonDrawable.draw(canvas)
                canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
            }
        }
    }
}
