package app.plan.release

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

/**
 * Shows [dim] while the sheet of selected plans is open and sets [settling] while the sheet moves,
 * so that a touch on the dim area closes the sheet only when it is not moving
 * (BottomSheetHideTouchListener).
 */
class SheetStateCallback(
    private val dim: View,
    private val behavior: BottomSheetBehavior<*>,
    private val settling: Ref.BooleanRef
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        settling.element = newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING
        dim.isVisible = newState != BottomSheetBehavior.STATE_COLLAPSED && newState != BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
