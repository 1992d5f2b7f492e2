/*
 * Vertical LinearLayout that draws its divider drawable under each child whose layout params ask
 * for one, inset by a start and an end padding. Children opt in through a boolean XML layout
 * attribute, which is read into the nested LayoutParams that generateLayoutParams supplies.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.hikvision.ralrato.R

/*
多分割线线性布局
 */
open class StupidVerticalLinearLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        style: Int = 0
) : LinearLayout(context, attrs, style) {

    private val dividerPaddingStart: Int
    private val dividerPaddingEnd: Int
    /**
     * The LinearLayout constructor can already set a divider through the overridden setter before
     * this initializer runs, so the height is read again here from whatever divider is present.
     */
    private var dividerHeight: Int = dividerDrawable?.intrinsicHeight ?: 0

    init {

        orientation = VERTICAL

        val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.StupidVerticalLinearLayout
        )
        // Styleable entries 0 and 1 give the start and end insets in pixels, defaulting to 0.
        dividerPaddingStart = typedArray.getDimensionPixelSize(
                0,
                0
        )
        dividerPaddingEnd = typedArray.getDimensionPixelSize(
                1,
                0
        )
        typedArray.recycle()
    }

    /**
     * Drawing may also be enabled by a background, so nothing is drawn without a divider
     * drawable. super.onDraw is not called, so LinearLayout's own showDividers are not
     * drawn.
     */
    override fun onDraw(canvas: Canvas) {

        for (i in 0 until childCount) {

            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                continue
            }

            // This cast holds for children inflated from XML through generateLayoutParams; a child
            // added with plain LinearLayout params throws here.
            val layoutParams = child.layoutParams as LayoutParams
            if (layoutParams.showDivider) {

                val childBottom = child.bottom
                // The divider covers the last dividerHeight pixels inside the child's bottom edge
                // rather than the gap below it; with no divider drawable, the whole pass stops.
                val divider = dividerDrawable ?: return
                divider.setBounds(
                        dividerPaddingStart,
                        childBottom - dividerHeight,
                        width - dividerPaddingEnd,
                        childBottom
                )
                divider.draw(canvas)
            }
        }
    }

    /**
     * Keeps dividerHeight in step with the current drawable, using 0 when the drawable is cleared.
     */
    override fun setDividerDrawable(dividerDrawable: Drawable?) {
        super.setDividerDrawable(dividerDrawable)
        this.dividerHeight = dividerDrawable?.intrinsicHeight ?: 0
    }

    /**
     * Gives XML children the nested LayoutParams so that showDivider is read from their
     * attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LayoutParams(context, attrs)
    }


    class LayoutParams(c: Context, atts: AttributeSet?) : LinearLayout.LayoutParams(c, atts) {

        val showDivider: Boolean

        init {
            val typedArray = c.obtainStyledAttributes(
                    atts,
                    R.styleable.StupidVerticalLinearLayout_Layout
            )
            showDivider = typedArray.getBoolean(
                    0,
                    false
            )
            typedArray.recycle()
        }
    }

}
