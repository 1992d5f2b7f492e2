/*
 * Extends SegmentControl so that the segment labels come from a styleable text array, and exposes
 * the selected index by reading the parent's private field through reflection.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import com.hikvision.ralrato.R
import com.sevenheaven.segmentcontrol.SegmentControl

class RalratoSegmentControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SegmentControl(context, attrs, defStyleAttr) {
    companion object {
        // SegmentControl keeps the selected index in a private field
        private val currentIndexField by lazy {
            // getDeclaredField throws NoSuchFieldException if SegmentControl has no field of that
            // name; the lookup runs once, on the first read of selectedIndex.
            SegmentControl::class.java.getDeclaredField("mCurrentIndex").apply {
                isAccessible = true
            }
        }
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RalratoSegmentControl,
            0,
            0
        ).apply {
            getTextArray(0)?.let {
                // Each entry of the attribute's text array becomes one segment label, in order.
                setText(*it.map { it.toString() }.toTypedArray())
            }
            recycle()
        }
    }

    val selectedIndex: Int
        get() = (currentIndexField.get(this) as? Int) ?: 0
}
