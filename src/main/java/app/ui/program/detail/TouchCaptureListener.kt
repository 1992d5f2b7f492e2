/*
 * Copies selectedColorId into the IntRef passed in on every touch-down, so the value at the start
 * of a touch is kept.
 */
package app.ui.program.detail

import android.view.MotionEvent
import android.view.View
import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment
import kotlin.jvm.internal.Ref

class TouchCaptureListener(private val fragment: ProgramDetailFragment,
                           private val downPosition: Ref.IntRef) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downPosition.element = viewModelOf(fragment).selectedColorId
        }
        // Returning false leaves the event unconsumed, so the view's normal touch and click
        // handling still runs.
        return false
    }
}
