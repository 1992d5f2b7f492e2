/*
 * Adds the same spacing to every RecyclerView item regardless of position, 2dp on the left and
 * right and 4dp below.
 */
package app.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.ext.dp2px

class SpacingDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    private val HORIZONTAL_SPACING = context.dp2px(2f)
    private val VERTICAL_SPACING = context.dp2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Two neighbouring items therefore sit 4dp apart horizontally.
        outRect.set(HORIZONTAL_SPACING, 0, HORIZONTAL_SPACING, VERTICAL_SPACING)
    }
}
