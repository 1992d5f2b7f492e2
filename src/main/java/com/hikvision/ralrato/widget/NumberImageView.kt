/*
 * Image view that acts as a checkable toggle and draws a badge in its top-right corner over the
 * image. When checked, it paints either a filled circle holding a number or a box drawable,
 * depending on mode. When unchecked, it paints an outlined circle. Clicks go through performClick
 * to toggle and setChecked, which notifies onCheckedChangedListener and redraws.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R as RalraToR
import androidx.appcompat.widget.AppCompatImageView
import common.ext.sp2px

class NumberImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    val paint = Paint()
    @ColorInt
    var checkedColor = 0xFF1075E4.toInt()
    var radius = 26f
    var padding = 20f
    private var number = ""
    private val boxDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.box_pre)!!
    private val boxPadding = resources.getDimensionPixelSize(R.dimen.dp_2)
    @ColorInt
    var uncheckedColor = Color.WHITE
    private var initialNumber = 0
    var mode = 1

    private var checked = false

    init {
        val typedArray = context
                .obtainStyledAttributes(attrs, RalraToR.styleable.NumberImageView)
        // Styleable entries are read by index: 2 gives the starting number, 3 the checked state
        // and 1 the mode. checked is set directly here, so the listener is not called for the
        // initial state.
        initialNumber = typedArray.getInt(2, 0)
        number = "$initialNumber"
        checked = typedArray.getBoolean(3, false)
        mode = typedArray.getInt(1, 1)
        typedArray.recycle()
        paint.isAntiAlias = true
        isClickable = true
    }

    /**
     * -1 clears the badge text; any other value, including 0, is shown as its decimal digits.
     */
    fun setNumber(number: Int) {
        if (number != -1) {
            this.number = "$number"
            invalidate()
        } else {
            this.number = ""
            invalidate()
        }
    }

    /**
     * Setting the same state again does nothing, so the listener fires only on a real change.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            onCheckedChangedListener?.invoke(checked)
            invalidate()
        }
    }

    /**
     * Called when the checked state has changed.
     *
     * @param  isChecked  The new checked state.
     */

    var onCheckedChangedListener: ((
            isChecked: Boolean
    ) -> Unit)? = null

    override fun isChecked() = checked

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isChecked) {
            if (mode == 1) {
                paint.style = Paint.Style.FILL
                paint.color = checkedColor
                // With the default radius 26 and padding 20, the circle centre sits at (width -
                // 46, 46).
                canvas.drawCircle(width - radius - padding, radius + padding, radius, paint)
                paint.textSize = context.sp2px(12f).toFloat()
                val textBounds = Rect()
                paint.getTextBounds(number, 0, number.length, textBounds)

                paint.color = Color.WHITE
                // x centres the text on the circle by subtracting half its measured width, and y
                // adds half the text bounds height to the circle's centre line.
                canvas.drawText(
                        number,
                        measuredWidth - radius - padding - paint.measureText(number) / 2,
                        radius + padding + textBounds.height() / 2f,
                        paint
                )
            } else {
                // The bounds form a square of side 2 * radius + boxPadding whose top-right corner
                // is inset by padding, so the box sits in the same corner as the circle.
                boxDrawable.setBounds(
                        (width - radius * 2 - boxPadding - padding).toInt(),
                        padding.toInt(),
                        (width - padding).toInt(),
                        (radius * 2 + boxPadding + padding).toInt()
                )
                boxDrawable.draw(canvas)
            }
        } else {
            paint.color = uncheckedColor
            paint.style = Paint.Style.STROKE
            canvas.drawCircle((width - radius - padding).toInt().toFloat(),
                    (radius + padding).toInt().toFloat(), radius, paint)
        }
    }

    /**
     * toggle runs before super.performClick, so any OnClickListener already sees the new checked
     * state.
     */
    override fun performClick(): Boolean {
        toggle()
        val handled = super.performClick()
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK)
        }
        return handled
    }


    override fun toggle() {
        isChecked = !isChecked

    }

}
