/*
 * Consumes every touch on its view and clears the pop anchor selection only while the shared flag,
 * set by TopBehaviorCallback, is false.
 */
package app.schedule.search

import android.view.MotionEvent
import android.view.View
import app.ui.binding.BottomTabListBinding
import kotlin.jvm.internal.Ref

internal class TouchListener(
    private val binding: BottomTabListBinding,
    private val expandedState: Ref.BooleanRef
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!expandedState.element) binding.popAnchor.clearSelection(true)
        // 消费事件，拦截向下方传递
        return true
    }

}
