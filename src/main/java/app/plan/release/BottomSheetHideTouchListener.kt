/*
 * Collapses the bottom sheet on any touch while the shared flag is false.
 */
package app.plan.release

import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

class BottomSheetHideTouchListener(
    private val expandedFlag: Ref.BooleanRef,
    private val behavior: BottomSheetBehavior<*>
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!expandedFlag.element) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Returning true consumes every touch, even when the sheet is left as it is.
        return true
    }
}
