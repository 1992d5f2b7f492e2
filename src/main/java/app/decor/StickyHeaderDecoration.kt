/*
 * Draws section headers for a RecyclerView whose rows are grouped by HeaderItem titles, plus one
 * header pinned to the top for the group of the first visible row. getItemOffsets reserves
 * headerHeight above each row that starts a group and marks it sticky. onDraw paints those headers
 * into the reserved gaps, and onDrawOver paints the pinned header on top, pushing it upward as the
 * next group arrives. All three map a layout position p to items[p - headerOffset], and they read
 * the mutable items and headerOffset on every pass.
 */
package app.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ext.dp2px
import common.ext.sp2px

class StickyHeaderDecoration(context: Context, var items: List<HeaderItem>) : RecyclerView.ItemDecoration() {

    companion object {

        private val backgroundColor = "#FAFAFA".toColorInt()
        private val textColor = "#A2A2A2".toColorInt()
    }

    private val paint = Paint()
    private val textBounds = Rect()

    /**
     * Height in pixels of both the reserved top gap and the drawn header strip.
     */
    private val headerHeight = context.dp2px(30f)
    private val textPadding = context.dp2px(16f)
    /**
     * Count of leading list rows that come before items[0] and never get headers from the per-row
     * checks.
     */
    var headerOffset = 0

    init {
        paint.textSize = context.sp2px(16f).toFloat()
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // For example, with headerOffset 1 the row at layout position 0 maps to -1 and is
            // skipped, as is any row mapping past the end of items.
            val pos = params.viewLayoutPosition - headerOffset
            if (items.isNotEmpty()) {
                if (pos <= items.size - 1) {
                    if (pos >= 0 && pos > -1) {
                        // A row starts a group when it is the first item or its title differs from
                        // the previous one, so titles A, A, B get headers above rows 0 and 2.
                        if (pos == 0) {
                            drawHeader(canvas, left, right, child, params, pos)
                        } else if (items[pos].title != items[pos - 1].title) {
                            drawHeader(canvas, left, right, child, params, pos)
                        }
                    }
                }
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Requires a LinearLayoutManager, because the cast throws for any other manager or for
        // none.
        val linearLayoutManager = parent.layoutManager as LinearLayoutManager
        val pos = linearLayoutManager.findFirstVisibleItemPosition() - headerOffset
        if (items.isNotEmpty()) {
            if (pos <= items.size - 1 && pos >= 0) {
                val title = items[pos].title
                // If the first visible row has no view holder, nothing is pinned this frame.
                val child = parent.findViewHolderForLayoutPosition(pos + headerOffset)?.itemView ?: return
                // Push the pinned header up when the next group's header reaches it
                val transformY = pos + 1 < items.size && title != items[pos + 1].title && child.top + child.height < headerHeight
                // When the current group ends on this row and the row's bottom is above
                // headerHeight, the header is shifted up so its bottom meets the row's bottom,
                // e.g. top -20, height 40 and headerHeight 90 translate by 20 - 90 = -70.
                if (transformY) {
                    canvas.save()
                    canvas.translate(
                        0f,
                        child.top.toFloat() + child.height.toFloat() - headerHeight.toFloat()
                    )
                }

                paint.color = backgroundColor
                // The strip sits at the parent's top padding whatever the child position, so it
                // covers the in-list header beneath it.
                canvas.drawRect(
                    parent.paddingLeft.toFloat(),
                    parent.paddingTop.toFloat(),
                    (parent.right - parent.paddingRight).toFloat(),
                    (parent.paddingTop + headerHeight).toFloat(),
                    paint
                )

                paint.color = textColor
                paint.getTextBounds(title, 0, title.length, textBounds)
                // The baseline is headerHeight/2 + textHeight/2 below the top padding in integer
                // math, e.g. 90 - (45 - 20) = 65 for a 40px text height with no padding, which
                // roughly centres the text.
                canvas.drawText(
                    title,
                    textPadding.toFloat(),
                    (headerHeight - (headerHeight / 2 - textBounds.height() / 2) + parent.paddingTop).toFloat(),
                    paint
                )
                // Restores only when save was called, keeping the canvas save stack balanced.
                if (transformY) {
                    canvas.restore()
                }
            }
        }
    }

    /**
     * Paints one group header into the gap above child, ending at the child's top minus its top
     * margin and extending headerHeight upward, with the text baseline centred the same way as the
     * pinned header and drawn textPadding from the canvas left.
     */
    fun drawHeader(
        canvas: Canvas,
        left: Int,
        right: Int,
        child: View,
        params: RecyclerView.LayoutParams,
        pos: Int
    ) {
        paint.color = backgroundColor
        canvas.drawRect(
            left.toFloat(),
            (child.top - params.topMargin - headerHeight).toFloat(),
            right.toFloat(),
            (child.top - params.topMargin).toFloat(),
            paint
        )

        paint.color = textColor
        val text: String = items[pos].title
        paint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(
            text,
            textPadding.toFloat(),
            (child.top - params.topMargin - (headerHeight / 2 - textBounds.height() / 2)).toFloat(),
            paint
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Adapter position 0 gets a header slot when headerOffset is 0, and items[0] is
        // marked sticky.
        if (headerOffset == 0 && parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, headerHeight, 0, 0)
            if (items.isNotEmpty()) {
                items[0].setSticky(true)
            }
            return
        }

        // Rows that do not start a group get no extra space.
        outRect.set(0, 0, 0, 0)
        val params = view.layoutParams as RecyclerView.LayoutParams
        // Uses the same position mapping and title comparison as onDraw, so the reserved gaps and
        // the drawn headers agree on which rows start a group.
        val pos = params.viewLayoutPosition - headerOffset
        if (items.isNotEmpty()) {
            if (pos <= items.size - 1) {
                if (pos > -1) {
                    val item: HeaderItem = items[pos]
                    if (pos == 0) {
                        outRect.set(0, headerHeight, 0, 0)
                        // This class only ever passes true, and it does so each time offsets are
                        // computed for a group's first row.
                        item.setSticky(true)
                    } else if (item.title != items[pos - 1].title) {
                        outRect.set(0, headerHeight, 0, 0)
                        item.setSticky(true)
                    }
                }
            }
        }
    }
}
