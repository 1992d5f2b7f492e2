/*
 * While the sheet is open, takes all touches on the dim area and collapses the sheet when the
 * finger lifts.
 */
package com.hikvision.infopub.ui.terminal.select

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Ref

/** A touch on the dim area closes the open sheet. */
class SheetTouchListener(
    private val open: Ref.BooleanRef,
    private val behavior: BottomSheetBehavior<*>
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returning false while the sheet is closed lets the touch reach the views underneath.
        if (!open.element) return false
        if (event.action == MotionEvent.ACTION_UP) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Every touch is consumed while the sheet is open, including down and move.
        return true
    }
}
