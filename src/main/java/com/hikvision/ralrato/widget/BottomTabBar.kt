/*
 * Inflates its tab layout into itself on construction; tabs builds a new list of the direct
 * children, in order, each time it is read.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.hikvision.focsign.mobile.R

class BottomTabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_bottom_tab_bar, this)
    }

    val tabs: List<View>
        get() = (0 until childCount).map { getChildAt(it) }
}
