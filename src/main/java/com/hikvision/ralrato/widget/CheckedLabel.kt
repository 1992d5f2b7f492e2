/*
 * A clickable text view with its own checked flag: each click flips it, the flag is exposed to
 * drawable states as state_checked, and while set a check icon is painted in the bottom-right
 * corner over the text. Listeners hear only real changes, because setChecked returns early on an
 * unchanged value, and toggle routes through setChecked.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.hikvision.focsign.mobile.R

class CheckedLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private val checkIcon = ContextCompat.getDrawable(context, R.drawable.choose)!!

    private var checked: Boolean = false

    var onCheckedChangedListener: ((Boolean) -> Unit)? = null

    init {
        val obtainAttributes =
            context.obtainStyledAttributes(attrs, com.hikvision.ralrato.R.styleable.CheckedLabel)
        // Index 0 of the CheckedLabel styleable gives the starting checked state, false when the
        // attribute is absent.
        checked = obtainAttributes.getBoolean(0, false)
        setChecked(checked)
        obtainAttributes.recycle()
        isClickable = true
    }

    override fun isChecked(): Boolean = checked

    companion object {
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so state_checked fits when merged into the array the
        // superclass returns.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (checked) {
            // The icon keeps its intrinsic size, and its right and bottom edges meet the view's
            // measured edges.
            checkIcon.setBounds(
                measuredWidth - checkIcon.intrinsicWidth,
                measuredHeight - checkIcon.intrinsicHeight,
                measuredWidth,
                measuredHeight
            )
            checkIcon.draw(canvas)
        }
    }

    override fun performClick(): Boolean {
        // The state flips before the click listener runs, so the listener sees the new value.
        toggle()
        val handled = super.performClick()
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }

    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
            onCheckedChangedListener?.invoke(checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }
}
