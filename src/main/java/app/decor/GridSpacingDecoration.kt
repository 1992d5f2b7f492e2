/*
 * Gives items of a three-column grid horizontal gaps that depend on their column and a 10dp gap
 * below each item. Outer columns get 16dp at the screen edge and 1dp on the inner side, and the
 * middle column gets 9dp on both sides. The column comes from adapter position modulo 3, so items
 * must be laid out row by row.
 */
package app.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.ext.dp2px

class GridSpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val GRID_EDGE_SPACING = context.dp2px(16f)
    private val GRID_CENTER_SPACING = context.dp2px(9f)
    private val GRID_BOTTOM_SPACING = context.dp2px(10f)
    private val GRID_INNER_SPACING = context.dp2px(1f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Column index in a three-column grid
        val pos = parent.getChildAdapterPosition(view) % 3
        // Position 7 gives 7 % 3 = 1, the middle column. NO_POSITION (-1) gives -1, which matches
        // no branch, so no offsets are set here.
        when (pos) {
            0 -> outRect.set(
                GRID_EDGE_SPACING,
                0,
                GRID_INNER_SPACING,
                GRID_BOTTOM_SPACING
            )

            1 -> outRect.set(
                GRID_CENTER_SPACING,
                0,
                GRID_CENTER_SPACING,
                GRID_BOTTOM_SPACING
            )

            2 -> outRect.set(
                GRID_INNER_SPACING,
                0,
                GRID_EDGE_SPACING,
                GRID_BOTTOM_SPACING
            )
        }
    }
}
