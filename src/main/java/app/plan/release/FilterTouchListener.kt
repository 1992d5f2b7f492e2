package app.plan.release

import android.view.MotionEvent
import android.view.View
import app.ui.binding.SelectAnchorListBinding
import kotlin.jvm.internal.Ref

/**
 * A touch beside the filter sheet closes it, unless the sheet is moving (the shared flag); the
 * touch never reaches the list below.
 */
class FilterTouchListener(
    private val binding: SelectAnchorListBinding,
    private val moving: Ref.BooleanRef
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!moving.element) binding.anchorView.clearSelection(true)
        return true
    }
}
