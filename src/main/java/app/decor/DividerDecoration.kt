/*
 * Draws a horizontal divider from the theme's listDivider drawable under every visible
 * RecyclerView child and reserves room for it by giving every item a bottom offset equal to the
 * drawable's intrinsic height. The drawable is resolved once at construction. onDraw then spans it
 * between the optional left and right insets, follows each child's decorated bottom edge and adds
 * its translationY so dividers move with item animations.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerDecoration(context: Context, private val insetLeft: Int = 0, private val insetRight: Int = 0) :
    RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Single-attribute array, so index 0 of the obtained TypedArray refers to listDivider.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private val divider: Drawable
    /**
     * Scratch rect refilled for each child during drawing, so no Rect is allocated per frame.
     */
    private val bounds = Rect()

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        // Throws if the theme defines no listDivider drawable.
        divider = a.getDrawable(0)!!
        a.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) {
            return
        }

        val left: Int
        val right: Int
        // Paired with restore after the loop so the clip below does not affect later drawing on
        // this canvas.
        c.save()
        // With clipToPadding the divider spans only the padded content area, e.g. width 1080 with
        // 16px padding each side and no insets gives left 16 and right 1064; otherwise it runs
        // edge to edge minus the insets.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + insetLeft
            right = parent.width - parent.paddingRight - insetRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = insetLeft
            right = parent.width - insetRight
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // The divider fills the last intrinsicHeight pixels of the decorated bounds, the
            // bottom slot getItemOffsets reserved, e.g. bottom 200 with height 2 draws from 198 to
            // 200.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }
}
