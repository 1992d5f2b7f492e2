package com.hikvision.ralrato.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.ViewConfiguration

/**
 * Filter bar: the row of items of [SelectAnchorView], where a tap on an item selects it and
 * reports a single click, and a second tap on the same item within the double-tap time reports a
 * double click instead. Items show their filter text and a checked (bold) mark.
 */
class StateButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SelectAnchorView(context, attrs, defStyleAttr) {

    interface OnStateChangedCallback {
        fun onReset(index: Int)

        fun onSingleClick(index: Int)

        fun onDoubleClick(index: Int)
    }

    private var callback: OnStateChangedCallback? = null

    private var lastIndex = -1

    private var lastClickTime = 0L

    init {
        // Child i is item i (see SelectAnchorView); its clicks are taken over here.
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener { onItemClick(i) }
        }
    }

    fun setOnStateChangedListener(callback: OnStateChangedCallback?) {
        this.callback = callback
    }

    private fun onItemClick(index: Int) {
        val now = SystemClock.uptimeMillis()
        if (index == lastIndex && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastIndex = -1
            clearSelection(false)
            callback?.onDoubleClick(index)
        } else {
            lastIndex = index
            lastClickTime = now
            selectItem(index)
            callback?.onSingleClick(index)
        }
    }

    /** Puts back the item's own text from the layout. */
    fun resetItem(index: Int) {
        restoreItemText(index)
        callback?.onReset(index)
    }

    fun setItemChecked(index: Int, checked: Boolean) {
        setItemActive(index, checked)
    }

    /** While loading, no item stays selected. */
    fun setLoading(loading: Boolean) {
        if (loading) {
            lastIndex = -1
            clearSelection(true)
        }
    }
}
