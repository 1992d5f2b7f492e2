/*
 * Lays out one row with a label on the left and a value on the right, configured from the
 * TwoTextItemView styleable attributes. If the editable flag or a hint is given, the value view is
 * replaced by a ResetEditText before any text is set. Otherwise it stays a read-only TextView with
 * an optional trailing icon. The text property shows "-" for null on read-only rows.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.styleable
import hik.pm.widget.text.edittext.ResetEditText
import androidx.core.content.ContextCompat

class TwoTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val labelView = TextView(context)
    /**
     * A var because init may swap it for a ResetEditText; the swap has to happen before the hint
     * or text is set and before addView.
     */
    private var valueView: TextView = TextView(context)
    private var icon: Drawable? = null
    private var iconPadding = 0
    private var editable = false

    var label: String = ""
        set(value) {
            field = value
            labelView.text = value
        }

    var text: CharSequence?
        get() = valueView.text.toString()
        set(value) {
            // For example, text = null shows "-" on a read-only row, but leaves an editable row
            // empty so its hint is visible.
            valueView.text = value ?: if (editable) null else "-"
        }

    /**
     * Returns the value view itself, so callers can reach the EditText directly when the row is
     * editable.
     */
    val text2: TextView
        get() {
            return valueView
        }

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            styleable.TwoTextItemView,
            0, 0
        )

        // Indices as read here: 0 initial text, 1 hint, 2 icon, 3 editable flag, 4 icon padding in
        // pixels, 5 label.
        icon = typedArray.getDrawable(2)
        iconPadding = typedArray.getDimensionPixelSize(4, 0)
        val hint = typedArray.getText(1)
        // A hint on its own is enough to make the row editable.
        if (typedArray.getBoolean(3, false) || hint != null) {
            valueView = ResetEditText(context)
            valueView.hint = hint
            editable = true
        }
        label = typedArray.getString(5) ?: ""
        // Goes through the text setter, so it must run after editable is decided; a missing
        // attribute gives "-" or an empty field.
        text = typedArray.getString(0)

        typedArray.recycle()


        labelView.also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextColor(Color.parseColor("#FF1A1A1A"))
            it.textSize = 16f
        }

        addView(labelView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))

        valueView.also {
            it.setTextColor(Color.parseColor("#FF999999"))
            it.textSize = 14f
        }

        // Editable rows ignore the icon, and their transparent background replaces the default
        // EditText background.
        if (editable) {
            valueView.also {
                it.isSingleLine = true
                it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
            // The value view gets a fixed width taken from dp_240 and is anchored to the end,
            // while the label wraps its content at the start.
            val layoutParams = LayoutParams(resources.getDimensionPixelSize(R.dimen.dp_240), ViewGroup.LayoutParams.MATCH_PARENT).also {
                it.gravity = Gravity.END
            }
            addView(valueView, layoutParams)
        } else {
            icon?.also {
                valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                valueView.compoundDrawablePadding = iconPadding
            }
            valueView.also {
                it.isSingleLine = true
                it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
            val layoutParams = LayoutParams(resources.getDimensionPixelSize(R.dimen.dp_240), ViewGroup.LayoutParams.MATCH_PARENT).also {
                it.gravity = Gravity.END
            }
            addView(valueView, layoutParams)
        }
    }
}
