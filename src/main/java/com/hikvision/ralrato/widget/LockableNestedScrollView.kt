/*
 * Wraps NestedScrollView with a switch that makes it ignore touch input, and reports each new
 * vertical scroll offset to a listener.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    fun interface OnScrollListener {
        fun onScroll(scrollY: Int)
    }

    var scrollingEnabled = true
    /**
     * Must be assigned before the first scroll change, or onScrollChanged throws on the unset
     * lateinit property.
     */
    lateinit var onScrollListener: OnScrollListener

    /**
     * When scrollingEnabled is false, both touch handlers return false and gestures are neither
     * intercepted nor consumed.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollListener.onScroll(t)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
