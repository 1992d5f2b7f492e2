/*
 * Row of icon children inflated from a layout that behaves as a single-choice segment control. A
 * click on a child marks it selected and, if a listener is set, forwards the segment item index
 * and the clicked index to a TextStyleSettingBinding.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.binding.TextStyleSettingBinding
import app.ui.listeners.IconSegmentListener
import com.hikvision.focsign.mobile.R

class SimpleIconSegmentControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onSegmentControlClick: OnSegmentControlClickListener? = null

    /**
     * Empty marker type; onClick casts the assigned value to IconSegmentListener.
     */
    interface OnSegmentControlClickListener

    init {
        inflate(context, R.layout.view_icon_segment_control, this)
        for (i in 0 until childCount) {
            getChildAt(i).setOnClickListener(ChildClickListener(i, this))
        }
    }

    /**
     * resIds needs at least one entry per child, and every child must be an ImageView.
     */
    fun setDrawableResource(@DrawableRes resIds: IntArray) {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(resIds[i])
        }
    }

    /**
     * The initial 0 does not pass through this setter, so no child is selected until the property
     * is assigned.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            for (i in 0 until childCount) {
                getChildAt(i).isSelected = i == value
            }
        }

    class ChildClickListener(
            private val index: Int,
            private val control: SimpleIconSegmentControl
    ) :
            View.OnClickListener {
        override fun onClick(v: View?) {
            control.selectedIndex = index
            val listener = control.onSegmentControlClick
            // Both casts throw ClassCastException unless the listener is an IconSegmentListener
            // whose listener is a TextStyleSettingBinding.
            if (listener != null) {
                // 转交给绑定类处理点击
                val callback = listener as IconSegmentListener
                (callback.listener as TextStyleSettingBinding).onIconSegmentClick(callback.segmentItemIndex, index)
            }
        }


    }
}
