/*
 * Switch whose state changes only when code calls setChecked; dragging and tapping leave it as it
 * is.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import com.hikvision.focsign.mobile.R

class StaticSwitch @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        style: Int = R.attr.switchStyle
) : SwitchCompat(context, attrs, style) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Move events are consumed, so the thumb cannot be dragged.
        if (event.action == MotionEvent.ACTION_MOVE) {
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Left empty, so the click path that would flip the state does nothing.
     */
    override fun toggle() {

    }
}
