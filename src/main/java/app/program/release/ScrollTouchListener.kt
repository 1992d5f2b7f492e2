/*
 * Touch listener that clears the anchor view's selection unless a shared flag is set, and always
 * reports the event as consumed.
 */
package app.program.release

import android.view.MotionEvent
import android.view.View
import app.ui.binding.ActivityMainBinding
import kotlin.jvm.internal.Ref

/**
 * 触摸时若标志未置位, 则设置吸顶.
 */
internal class ScrollTouchListener(private val binding: ActivityMainBinding,
                                    private val flag: Ref.BooleanRef) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The flag is a shared `BooleanRef`, so the owner can flip it after this listener is
        // built.
        if (!flag.element) {
            binding.anchorView.clearSelection(true)
        }
        return true
    }
}
